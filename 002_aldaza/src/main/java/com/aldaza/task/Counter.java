/*
 * Plain, unsynchronized long counter; increment returns the new value.
 */
package com.aldaza.task;

public final class Counter
{
	private long value = 0;

	public final long getValue()
	{
		return value;
	}

	public final long increment()
	{
		value = value + 1;
		return value;
	}
}
