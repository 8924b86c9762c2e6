package com.aldaza.codec;

/**
 * An interface notified when an operation has completed.
 * 
 *
 */
public interface Callback {
	
	/**
	 * Callback methods 
	 */
	void onComplete();
}
