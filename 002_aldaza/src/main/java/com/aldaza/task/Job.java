/*
 * Mutable record for one queued job that is reused through a pool. reset clears every field.
 * restart reloads remaining from priority, which acts as a delay in milliseconds, and, when a time
 * source is set, copies the counter into lastTime.
 */
package com.aldaza.task;

import com.aldaza.settings.RecordBase;

public final class Job
{
	public boolean done = false;
	public boolean rescheduled = false;
	public BackgroundTask handler = null;
	public RecordBase timeSource = null;
	public long lastTime = 0;
	public Object payload = null;
	public int priority = 0;
	public int remaining = 0;
	public AsyncWorker worker = null;
	public int reason = 0;
	private Counter clock = null;
	
	public Job(Counter counter)
	{
		this.clock = counter;
	}

	public final void reset()
	{
		rescheduled = false;

		handler = null;
		payload = null;

		priority = 0;
		remaining = 0;
		worker = null;

		lastTime = 0;
		timeSource = null;
		reason = 0;
		done = false;
	}

	public final void restart()
	{
		remaining = priority;
		reason = 0;
		
		if(timeSource != null)
		{
			// lastTime is the baseline that JobQueue compares against the time source's timestamp
			// to detect a change.
			lastTime = clock.getValue();
		}
	}
}
