package com.aldaza.codec;

import com.aldaza.data.Record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Request schedule manager
 */
public final class RequestScheduler extends Hosted {

	/**
	 * Toggle driving the periodic processing of requests.
	 */
	private Toggle activeRoutine = null;
	
	/**
	 * A list of request in the ongoing process.
	 */
	private ArrayList activeList = null;
	
	/**
	 * A list of incoming request at updateRequest.
	 */
	private ArrayList incomingList = null;
	
	/**
	 * Queue of finished requests kept for reuse.
	 */
	private SoftObjectQueue itemQueue = null;
	
	/**
	 * Time of the previous processing pass.
	 */
	private long lastPass = 0;
	
	/**
	 * get object as requestLock
	 */
	private final Object requestLock = new Object();

	/**
	 * Set once the scheduler has been started.
	 */
	private boolean preparing = false;

	/**
	 * Set when processing was halted for lack of requests.
	 */
	private boolean running = false;
	
	/**
	 * Queue of finished callbacks kept for reuse.
	 */
	private SoftObjectQueue callbackEmpty = null;
	
	/**
	 * Constructor to initialize Request schedule.
	 * 
	 * @param client
	 *            application context
	 */
	public RequestScheduler(AppContext client) {
		super(client);
	}

	/**
	 * Initialize scheduler routine.
	 * 
	 * @param source
	 *            command routine
	 */
	public final void setRoutine(Toggle source) {
		
		// Replacing the routine unregisters and detaches the old toggle and clears both flags, so
		// start must be called again afterwards.
		if(this.activeRoutine != null) {
			host.getTimerRegistry().unregister(this.activeRoutine);
			this.activeRoutine.detach();
			this.activeRoutine = null;
			this.preparing = false;
			this.running = false;
		}
		
		activeRoutine = source;
		StopCommand routine = new StopCommand(this, this);
		activeRoutine.attach(routine, 2, true);
		host.getTimerRegistry().register(activeRoutine);
	}

	/**
	 * Start new scheduler.
	 */
	public final void start() {
		// Without a routine this does nothing. preparing marks the scheduler as started, and
		// running false means the toggle was not halted for lack of work.
		if (activeRoutine != null) {
			preparing = true;
			running = false;
			activeRoutine.stop();
		}
	}

	/**
	 * Adds new resources to the scheduler.
	 */
	public final void addRequest(Command routine, Record packet, int priority,
			Object argument, AsyncTask condition) {
		synchronized (requestLock) {
			PendingRequest entry = null;
			if (itemQueue != null) {
				// Finished entries are reused from itemQueue. A null result means none are queued
				// or the queue was collected, so a new entry is built.
				entry = (PendingRequest)itemQueue.dequeue();
			}
			entry = entry == null ? new PendingRequest(host.getClock()) : entry;
			entry.reset();
			entry.routine = routine;
			entry.priority = priority;
			// A null packet leaves the field cleared by reset, so such a request can only time
			// out.
			if (packet != null) {
				entry.packet = packet;
			}
			
			entry.argument = argument;
			
			entry.condition = condition;
			// This must come after priority and packet are set, since restart copies priority into
			// timeLeft and reads the clock only when a packet is present.
			entry.restart();

			if (incomingList == null) {
				incomingList = new ArrayList();
			}

			/**
			 * add new packet to incomingList waiting to be validate
			 */
			incomingList.add(entry);

			// This restarts the toggle only after start and only if processRequests halted it for
			// lack of requests.
			if (activeRoutine != null && running == true && preparing == true) {
				this.activeRoutine.stop();
			}
		}
	}

	/**
	 * Collects the requests whose routine has the given name.
	 * 
	 * @param list
	 *            Target list, may be null.
	 * @param name
	 *            Routine name to match.
	 * @param bag
	 *            List receiving the matching requests.
	 * @return Count of matching requests.
	 */
	private static int collectByName(List list, String name, List bag) {
		if (list != null && list.size() > 0) {
			int count = 0;
			for (Object item : list) {
				PendingRequest request = (PendingRequest) item;
				Command routine = request.routine;
				if (routine.getName().equals(name)) {
					count++;
					bag.add(request);
				}
			}
			return count;
		} else {
			return 0;
		}
	}

	/**
	 * Collects the requests whose routine has the given target.
	 * 
	 * @param list
	 *            Target list, may be null.
	 * @param owner
	 *            Routine target to match.
	 * @param bag
	 *            List receiving the matching requests.
	 * @return Count of matching requests.
	 */
	private static int collectByOwner(List list, Object owner, List bag) {
		if (list != null && list.size() > 0) {
			int count = 0;
			for (Object item : list) {
				PendingRequest request = (PendingRequest) item;
				Command routine = request.routine;
				// The owner is matched by identity, not by equals.
				if (routine.getTarget() == owner) {
					count++;
					bag.add(request);
				}
			}
			return count;
		} else {
			return 0;
		}
	}

	/**
	 * Marks all requests whose routine has the given name as done.
	 * 
	 * @param method
	 *            Routine name.
	 */
	public final void cancelByName(String method) {
		synchronized (requestLock) {

			List items = new ArrayList();
			collectByName(activeList, method, items);
			collectByName(incomingList, method, items);

			int count = items.size();
			if (count > 0) {
				Iterator iterator;
				iterator = items.iterator();
				while (iterator.hasNext()) {
					PendingRequest request = (PendingRequest) iterator.next();
					// Requests are only marked done here. processRequests removes and recycles
					// them on its next pass and does not invoke them again.
					request.done = true;
				}
				items.clear();
			}
		}
	}

	/**
	 * Marks all requests whose routine has the given target as done.
	 * 
	 * @param owner
	 *            Routine target.
	 */
	public final void cancelByOwner(Object owner) {
		synchronized (requestLock) {

			List items = new ArrayList();
			collectByOwner(activeList, owner, items);
			collectByOwner(incomingList, owner, items);

			int count = items.size();
			if (count > 0) {
				Iterator iterator;
				iterator = items.iterator();
				while (iterator.hasNext()) {
					PendingRequest request = (PendingRequest) iterator.next();
					request.done = true;
				}
				items.clear();
			}
		}
	}

	/**
	 * Moves incoming requests to the active list, counts down their timeouts,
	 * runs those that timed out or whose packet was updated, and recycles the
	 * finished ones.
	 * 
	 */
	public final void processRequests() {
		synchronized (requestLock) {
			if (incomingList != null && incomingList.size() > 0) {
				if (activeList == null) {
					activeList = new ArrayList();
				}
				// Incoming entries are merged first, so requests added since the last pass are
				// counted down and checked in this one.
				activeList.addAll(incomingList);
				incomingList.clear();
			}

			// With nothing to do, the toggle is halted and running is set so that addRequest can
			// restart it. Resetting lastPass makes the next pass only record the time.
			if (activeList == null || activeList.size() <= 0) {
				if (activeRoutine != null) {
					running = true;
					activeRoutine.halt();
				}
				lastPass = 0;
				return;
			}

			long time = System.currentTimeMillis();
			// The first pass after a restart only records the time, so an idle period is never
			// charged to the requests.
			if (lastPass <= 0) {
				lastPass = time;
				return;
			}

			// elapsed is the wall-clock gap since the previous pass. For example, passes at 1000
			// and 1250 subtract 250 ms from each waiting request.
			int elapsed = (int) (time - lastPass);
			lastPass = time;
			// count is taken once. Routines that add requests during this pass add them to
			// incomingList, so activeList does not grow until the next pass.
			int count = activeList.size();
			PendingRequest request;
			int i;

			for (i = 0; i < count; i++) {
				request = (PendingRequest) activeList.get(i);

				// Requests whose condition task is still running are not counted down.
				if (request.condition != null && request.condition.isRunning()) {
					continue;
				}

				/**
				 * Count down the time left; once it is more than 10 s overdue,
				 * log a warning and clamp it.
				 */
				if (request.done == false) {
					request.timeLeft -= elapsed;
					// A request more than 10000 ms overdue is set back to -5000 and logged. It
					// still fires below, because timeLeft stays at or below zero.
					if (request.timeLeft < -10000) {
						request.timeLeft = -5000;
						Logger2.instance.logWarning("Item is expire more than 10 s : "
										+ request.routine.getTarget()
												.toString()
										+ "::"
										+ request.routine.getName());
					}
				}
			}

			for (i = 0; i < count; i++) {
				request = (PendingRequest) activeList.get(i);

				/**
				 * Skip requests whose condition task is still running.
				 */
				boolean skip = request.condition != null
						&& request.condition.isRunning() == true;
				if (skip == true) {
					continue;
				}

				if (request.done == false) {
					boolean timeout = request.timeLeft <= 0;

					/**
					 * packet updated since the request was (re)started
					 */
					boolean received = !request.done
							&& request.packet != null ? request.packet
							.getTimestamp() > request.lastTick : false;
					if (timeout == true || received == true) {

						// When a request has both timed out and received its packet, it is
						// recorded as received.
						if (received) {
							request.state = 1;
						} else if (timeout) {
							request.state = 2;
						}

						// Without a condition, the routine runs on this thread while requestLock
						// is held. It sets rescheduled to run again with a fresh timeout.
						if (request.condition == null) {
							request.rescheduled = false;
							request.routine.invoke(new Object[]{this, request,});
							if (request.rescheduled == true) {
								request.restart();
							} else {
								request.done = true;
							}
						} else {
							if (request.condition.isRunning() != true) {
								request.rescheduled = false;
								Command callback = null;
								if (callbackEmpty != null) {
									callback = (Command) callbackEmpty
											.dequeue();
								}
								// Callback commands are reused from callbackEmpty, and
								// finishRequest puts them back there.
								callback = callback != null ? callback
										: new PairCommand(
												this, this);
								request.condition.setArguments(callback,
										request, callback);
								// The request stays in activeList and is skipped while its task
								// runs. finishRequest later marks it done or restarts it.
								request.condition.start(request.routine,
										this, request, null);
							}
						}
					}
				}
			}

			PendingRequest entry;
			// This loop runs backwards, so removing an entry does not shift the entries not yet
			// visited.
			for (i = count - 1; i >= 0; i--) {
				entry = (PendingRequest) activeList.get(i);
				// A cancelled request whose task is still running is recycled on a later pass.
				if (entry.done == true && !(entry.condition != null && entry.condition.isRunning())) {
					if (itemQueue == null) {
						itemQueue = new SoftObjectQueue();
					}
					entry.reset();
					
					entry.routine = null;
					entry.packet = null;
					entry.argument = null;
					entry.condition = null;
					itemQueue.enqueue(entry);
					activeList.remove(entry);
				}
			}
		}
	}

	/**
	 * Called when an asynchronous request has completed: restarts the request
	 * if it was rescheduled, otherwise marks it done, and keeps the callback
	 * for reuse.
	 * 
	 * @param source
	 *            the PendingRequest
	 * @param target
	 *            callback to reuse, may be null
	 */
	public final void finishRequest(Object source, Object target) {
		// The request's state changes under requestLock, so the next processRequests pass sees a
		// consistent rescheduled or done state.
		synchronized (requestLock) {
			PendingRequest request = (PendingRequest) source;
			if (request.rescheduled == true) {
				request.restart();
			} else {
				request.done = true;
			}
		}

		if (target != null) {
			if (callbackEmpty == null) {
				callbackEmpty = new SoftObjectQueue();
			}
			callbackEmpty.enqueue(target);
		}
	}
}
