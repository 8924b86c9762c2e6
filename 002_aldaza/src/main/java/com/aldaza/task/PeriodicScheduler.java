/*
 * Fires the BaseScheduler listener from a java.util.Timer. start, stop, pause and resume only set
 * a flag and call updateTimer, which creates a timer when running and not paused and cancels it
 * otherwise.
 */
package com.aldaza.task;

import java.util.Timer;
import java.util.TimerTask;

public final class PeriodicScheduler extends BaseScheduler
{
	private Timer timer = null;
	private TimerTask task = null;
		
	@Override
	public final void start()
	{
		this.running = true;

		updateTimer();
	}
	
	@Override
	public final void stop()
	{
		this.running = false;
			
		updateTimer();
	}

	@Override
	public final void pause()
	{
		this.paused = true;

		updateTimer();
	}

	@Override
	public final void resume()
	{
		this.paused = false;

		updateTimer();
	}

	/**
	 * A timer is created only when none exists, so repeated start calls do not stack tasks. With
	 * fixedRate the task repeats every period milliseconds after an initial period delay;
	 * otherwise it runs once after period.
	 */
	private void updateTimer()
	{
		PeriodicScheduler me = this;
			
		if(running && !paused)
		{
			if(me.timer == null)
			{
				me.timer = new Timer();
				me.task = new SchedulerTask(me);
	
				if(me.fixedRate)
				{
					me.timer.scheduleAtFixedRate(me.task, me.period, me.period);
				}
				else
				{
					me.timer.schedule(me.task, me.period);
				}
			}
		}
		else
		{
			if(me.timer != null)
			{
				// A cancelled Timer cannot take new tasks, so it is dropped and a fresh one is
				// built on the next start.
				me.timer.cancel();
				me.timer.purge();
				me.timer = null;
			}
		}
	}
}
