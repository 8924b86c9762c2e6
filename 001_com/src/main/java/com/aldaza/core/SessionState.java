/*
 * Plain holder of a mode, a count and an active flag, with no behaviour.
 */
package com.aldaza.core;

public final class SessionState {

	public int mode;
	
	public int count;
	
	public boolean active;
}
