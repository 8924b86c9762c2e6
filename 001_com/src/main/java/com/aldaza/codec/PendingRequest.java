package com.aldaza.codec;

import com.aldaza.data.Record;

/**
 * A request held by the scheduler until it times out or its packet is
 * updated.
 * 
 *
 */
public final class PendingRequest {

	/**
	 * Request is finished and will be removed.
	 */
	public boolean done = false;

	/**
	 * Set by the routine to run the request again.
	 */
	public boolean rescheduled = false;

	/**
	 * Request routine in the command library.
	 */
	public Command routine = null;

	/**
	 * Packet whose update triggers the request.
	 */
	public Record packet = null;

	/**
	 * Counter value when the request was (re)started.
	 */
	public long lastTick = 0;

	/**
	 * Argument of the scheduler to wait in condition routine.
	 */
	public Object argument = null;

	/**
	 * Timeout in milliseconds given when the request was added.
	 */
	public int priority = 0;

	/**
	 * Time left at.
	 */
	public int timeLeft = 0;

	/**
	 * Task running the routine asynchronously, if any.
	 */
	public AsyncTask condition = null;

	/**
	 * Trigger reason: 0 none, 1 packet received, 2 timeout.
	 */
	public int state = 0;

	/**
	 * a counter argument.
	 */
	private Counter clock = null;

	/**
	 * Constructor to initialize PendingRequest.
	 * 
	 * @param source
	 *            counter used to track packet updates.
	 */
	public PendingRequest(Counter source) {
		// The clock is read in restart whenever a packet is set, so it must not be null for such
		// requests.
		clock = source;

	}

	/**
	 * Reset request state.
	 */
	public final void reset() {
		// Every field but the clock is cleared, so a recycled entry carries nothing over from its
		// last use.
		this.rescheduled = false;
		this.routine = null;
		this.argument = null;
		this.priority = 0;
		this.timeLeft = 0;
		this.condition = null;
		this.lastTick = 0;
		this.packet = null;
		this.state = 0;
		done = false;
	}

	/**
	 * Restart the timeout and, if a packet is set, record the current counter
	 * value.
	 */
	public final void restart() {
		// The timeout restarts from the full value given to addRequest, which is held in priority.
		this.timeLeft = this.priority;
		this.state = 0;
		// Without a packet, lastTick stays 0 and the request can only time out.
		if (packet != null) {
			this.lastTick = this.clock.getValue();
		}
	}

}
