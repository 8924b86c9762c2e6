/*
 * Public byte array with a position and limit; advance shifts the position forward by count.
 */
package com.aldaza.core;

public final class ByteCursor {

	public byte[] data = null;
	public int position = 0;
	public int limit = 0;
	
	public final void advance(int count) { position += count; }
	
}
