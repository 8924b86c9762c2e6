package com.aldaza.codec;

import java.util.TimerTask;

/**
 * Perform a periodic tasks on {Timer}.
 * 
 *
 */
final class PeriodicTask extends TimerTask {

	/**
	 * Instance of object.
	 */
	private Object self = null;

	/**
	 * Runner owning this task.
	 */
	private TimedTaskRunner scheduler = null;

	/**
	 * Constructor to initialize PeriodicTask
	 * 
	 * @param target
	 *            Timed Task Runner
	 */
	PeriodicTask(TimedTaskRunner target) {
		super();
		self = this;
		scheduler = target;
	}

	/**
	 * Invokes the runner's command and halts the runner when it is not
	 * repeating.
	 */
	@Override
	public final void run() {

		// The task passes itself as the only argument to the runner's command.
		if (scheduler.command != null) {
			scheduler.command.invoke(new Object[]{self});
		}

		// A runner that is not active is halted after this single run, which cancels its timer.
		if (scheduler.active == false) {
			scheduler.halt();
		}
	}

}
