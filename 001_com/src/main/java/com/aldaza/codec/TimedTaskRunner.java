package com.aldaza.codec;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Toggle that runs its command on a {Timer}.
 *
 */
public final class TimedTaskRunner extends Toggle {

	/**
	 * An object to define a timer for background processing thread
	 */
	private Timer timer = null;

	/**
	 * Task scheduled on the timer.
	 */
	private TimerTask timerTask = null;

	/**
	 * Sets the running flag and starts the timer unless it is suspended.
	 */
	@Override
	public final void stop() {
		this.running = true;
		this.updateSchedule();
	}
	
	/**
	 * Clears the running flag and stops the timer.
	 */
	@Override
	public final void halt() {
		this.running = false;
		this.updateSchedule();
	}
	
	/**
	 * Sets the enabled flag, which suspends the timer.
	 */
	@Override
	public final void enable() {
		enabled = true;
		this.updateSchedule();
	}
	
	/**
	 * Clears the enabled flag, resuming the timer if running.
	 * 
	 */
	@Override
	public final void disable() {
		enabled = false;
		this.updateSchedule();
	}

	/**
	 * Starts the timer while running and not enabled, repeating at a fixed
	 * rate when active; otherwise cancels it.
	 */
	private void updateSchedule() {

		// The timer runs only while running is true and enabled is false. Here enabled acts as a
		// suspend flag.
		if (running == true && enabled == false) {
			// An existing timer is kept, so a change to state or active takes effect only after
			// the timer is cancelled and rebuilt.
			if (timer == null) {
				timer = new Timer();
				timerTask = new PeriodicTask(this);
				if (active == true) {
					// state serves as both the initial delay and the period, in milliseconds.
					timer.scheduleAtFixedRate(timerTask, state, state);
				} else {
					timer.schedule(timerTask, state);
				}
			}
		} else {
			if (timer != null) {
				// A cancelled Timer cannot be reused, so it is dropped and a new one is built on
				// the next start.
				timer.cancel();
				timer.purge();
				timer = null;
			}
		}
	}

}
