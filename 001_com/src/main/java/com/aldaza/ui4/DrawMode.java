/*
 * Two drawing modes, Vertices and Diagonal; the constructor adds no state.
 */
package com.aldaza.ui4;

public enum DrawMode{

	Vertices,
	Diagonal;
	
	private DrawMode(){
		
	}
		
}
