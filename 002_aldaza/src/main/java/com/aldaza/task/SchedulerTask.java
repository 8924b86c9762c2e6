/*
 * Timer task that calls the scheduler's listener with this task as the only argument each time the
 * timer fires.
 */
package com.aldaza.task;

import java.util.TimerTask;

final class SchedulerTask extends TimerTask
{
	private PeriodicScheduler scheduler = null;
	private Object self = this;

	SchedulerTask(PeriodicScheduler obj)
	{
		super();
		this.scheduler = obj;
	}

	@Override
	public final void run()
	{
		// With no listener the call is skipped, but a one-shot schedule still stops.
		if(this.scheduler.listener != null)
		{
			this.scheduler.listener.execute(new Object[]
			{ this.self });
		}

		// A one-shot schedule stops itself after its first run
		if(!this.scheduler.fixedRate)
		{
			this.scheduler.stop();
		}
	}
}
