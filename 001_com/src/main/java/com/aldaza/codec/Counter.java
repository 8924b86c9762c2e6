package com.aldaza.codec;

/**
 * 
 * Counter holding a long value that can be incremented.
 *
 */

public final class Counter {

	/**
	 * The value of counter
	 */

	private long value = 0;

	/**
	 * Returns value of current count.
	 * 
	 * @return value of the counter
	 */
	public final long getValue() {
		return value;
	}

	/**
	 * To increment the counter.
	 * 
	 * @return incremented value of the counter
	 */
	public final long incrementAndGet() {
		// This is a pre-increment, so the first call returns 1 and a value of 0 means the counter
		// was never incremented.
		return ++value;
	}
}
