/*
 * Abstract Runnable base that keeps one or two constructor arguments for subclasses; the
 * one-argument form leaves secondary null.
 */
package com.aldaza.task;

public abstract class Task implements Runnable
{
	protected Object primary = null;
	protected Object secondary = null;

	public Task(Object primary)
	{
		this.primary = primary;
	}

	public Task(Object primary, Object extra)
	{
		this.primary = primary;
		this.secondary = extra;
	}
}
