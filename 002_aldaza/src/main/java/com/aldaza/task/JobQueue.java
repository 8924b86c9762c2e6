/*
 * Job scheduler driven by a BaseScheduler source. enqueue adds jobs to ready under a lock. Each
 * process tick moves them to pending, counts down their delay by the elapsed milliseconds, runs
 * those whose delay ran out or whose time source advanced, and returns finished jobs to a pool.
 * Jobs without a worker run inline on the tick; jobs with one are started on that AsyncWorker and
 * are resolved through finish. The source is stopped when nothing is pending and restarted by
 * enqueue.
 */
package com.aldaza.task;

import com.aldaza.settings.RecordBase;

import java.util.ArrayList;
import java.util.List;

public final class JobQueue extends OverlayPanel
{
	private BaseScheduler source = null;
	private ArrayList pending = null;
	private ArrayList ready = null;
	private JobPool jobPool = null;
	private long lastTick = 0;
	private final Object lock = new Object();
	private boolean started = false;
	private boolean idle = false;
	private JobPool workerPool = null;
	
	public JobQueue(AppContext context)
	{
		super(context);
	}

	/**
	 * Replacing a source unregisters and disposes the old one and clears started and idle, so
	 * start must be called again for the new source.
	 */
	public final void setSource(BaseScheduler source)
	{
		if(this.source != null)
		{
			JobQueue me = this;
			Services.scheduler().unregister(me.source);
			me.source.dispose();
			me.source = null;
			me.started = false;
			me.idle = false;
		}

		this.source = source;

		SourceCallback callback = new SourceCallback(this, this);

		this.source.schedule(callback, 2, true);

		Services.scheduler().register(this.source);
	}

	/**
	 * Does nothing until setSource has been called.
	 */
	public final void start()
	{
		if(this.source != null)
		{
			this.started = true;
			this.idle = false;
			this.source.start();
		}
	}

	/**
	 * Reuses a pooled Job when one is available. reset clears it and restart then sets remaining
	 * to priority, so priority is the delay in milliseconds before the first run.
	 */
	public final void enqueue(BackgroundTask handler, RecordBase timeSource, int priority, Object payload, AsyncWorker worker)
	{
		synchronized(lock)
		{
			Job item = null;

			if(jobPool != null)
			{
				item = (Job) jobPool.acquire();
			}

			if(item == null)
			{
				item = new Job(Services.counter());
			}

			item.reset();

			item.handler = handler;
			item.priority = priority;

			if(timeSource != null)
			{
				item.timeSource = timeSource;
			}

			item.payload = payload;
			item.worker = worker;
			item.restart();

			if(ready == null)
			{
				ready = new ArrayList();
			}

			ready.add(item);

			// Wake the scheduler if it went idle for lack of jobs
			if(this.source != null && this.started && this.idle)
			{
				this.source.start();
			}
		}
	}

	/**
	 * Adds each job whose handler name equals name to found and returns the count; a null or empty
	 * list adds nothing. Jobs already marked done still match.
	 */
	private static int collectByName(List items, String name, List found)
	{
		if(items == null || items.size() <= 0)
		{
			return 0;
		}

		int result = 0;
		
		for(Object o : items)
		{
			Job item = (Job) o;
			
			if(item.handler.getName().equals(name))
			{
				result++;
				found.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * Works like collectByName but compares handler keys by reference, so an equal but distinct
	 * key object does not match.
	 */
	private static int collectByIdentity(List items, Object key, List found)
	{
		if(items == null || items.size() <= 0)
		{
			return 0;
		}

		int result = 0;
		
		for(Object o : items)
		{
			Job item = (Job) o;
			
			if(item.handler.getKey() == key)
			{
				result++;
				found.add(item);
			}
		}
		
		return result;
	}

	/**
	 * Cancelling only marks jobs done; they leave pending on a later process tick. A job whose
	 * worker is already running keeps running.
	 */
	public final void cancelByName(String name)
	{
		synchronized(lock)
		{
			List found = new ArrayList();
			
			collectByName(pending, name, found);
			collectByName(ready, name, found);

			if(found.size() > 0)
			{
				for(Object o : found)
				{
					Job item = (Job) o;
					item.done = true;
				}

				found.clear();
			}
		}
	}

	public final void cancelByKey(Object key)
	{
		synchronized(lock)
		{
			List found = new ArrayList();
			
			collectByIdentity(pending, key, found);
			collectByIdentity(ready, key, found);

			if(found.size() > 0)
			{
				for(Object o : found)
				{
					Job item = (Job) o;
					item.done = true;
				}

				found.clear();
			}
		}
	}

	public final void process()
	{
		synchronized(lock)
		{
			// Move newly queued jobs into the pending list
			if(ready != null && ready.size() > 0)
			{
				if(pending == null)
				{
					pending = new ArrayList();
				}

				pending.addAll(ready);
				ready.clear();
			}

			// With nothing pending, the source is stopped and idle is set so that enqueue restarts
			// it. lastTick is cleared so the next tick only records a time.
			if(pending == null || pending.size() <= 0)
			{
				if(this.source != null)
				{
					this.idle = true;
					this.source.stop();
				}

				lastTick = 0;
				return;
			}

			long now = System.currentTimeMillis();

			// The first tick after idle only records the time, so the idle gap is never subtracted
			// from any job's delay.
			if(lastTick <= 0)
			{
				lastTick = now;
				return;
			}

			// Example: ticks at 1000 and 1250 ms give elapsed 250, so a job with remaining 300
			// drops to 50 and runs on a later tick.
			int elapsed = (int) (now - lastTick);
			lastTick = now;

			int total = pending.size();

			// Jobs whose worker is running are not counted down, so time spent running does not
			// use up their next delay.
			for(int i = 0; i < total; i++)
			{
				Job item = (Job) pending.get(i);
				boolean isBusy = item.worker != null && item.worker.isRunning();

				if(!isBusy)
				{
					if(!item.done)
					{
						item.remaining = item.remaining - elapsed;

						// Keeps an overdue job's remaining from sinking without bound: anything
						// below -10000 is reset to -5000 and a warning is logged.
						if(item.remaining < -10000)
						{
							item.remaining = -5000;
							Logger2.instance.warning("Item is expire more than 10 s : " + item.handler.getKey().toString() + "::" + item.handler.getName());
						}
					}
				}
			}

			for(int i = 0; i < total; i++)
			{
				Job item = (Job) pending.get(i);
				boolean isBusy = item.worker != null && item.worker.isRunning();

				if(!isBusy)
				{
					if(!item.done)
					{
						boolean isTimedOut = item.remaining <= 0;
						// The time source counts as changed when its timestamp is later than the
						// counter value that restart stored in lastTime.
						boolean isExpired = !item.done && item.timeSource != null ? item.timeSource.getTimestamp() > item.lastTime : false;

						if(isExpired || isTimedOut)
						{
							// 1: time source changed, 2: delay elapsed
							if(isExpired)
							{
								item.reason = 1;
							}
							else if(isTimedOut)
							{
								item.reason = 2;
							}

							// Inline jobs run on this thread while the lock is held. The handler
							// receives this queue and the job, and it sets rescheduled to wait a
							// full delay again; otherwise the job is marked done.
							if(item.worker == null)
							{
								item.rescheduled = false;
								item.handler.execute(new Object[]
								{ this, item });

								if(item.rescheduled)
								{
									item.restart();
								}
								else
								{
									item.done = true;
								}
							}
							else
							{
								if(!item.worker.isRunning())
								{
									item.rescheduled = false;

									BackgroundTask commit = null;

									if(workerPool != null)
									{
										commit = (BackgroundTask) workerPool.acquire();
									}

									if(commit == null)
									{
										commit = new WorkerCallback(this, this);
									}

									// The job and the callback are passed as failure arguments,
									// matching finish's handle and commit parameters. start passes
									// this queue and the job, as an inline run does.
									item.worker.setFailureCallback(commit, item, commit);
									item.worker.start(item.handler, this, item, null);
								}
							}
						}
					}
				}
			}

			// Walking backward keeps the lower indices valid while done jobs are removed.
			for(int i = total - 1; i >= 0; i--)
			{
				Job item = (Job) pending.get(i);
				// A cancelled job whose worker is still running is pooled on a later tick.
				boolean isBusy = item.worker != null && item.worker.isRunning();

				if(item.done && !isBusy)
				{
					if(jobPool == null)
					{
						jobPool = new JobPool();
					}

					item.reset();
					item.handler = null;
					item.timeSource = null;
					item.payload = null;
					item.worker = null;
					jobPool.release(item);
					pending.remove(item);
				}
			}
		}
	}

	/**
	 * Resolves a job that ran on a worker. Under the lock it either restarts the delay or marks
	 * the job done, then it pools commitInstance for reuse by later worker starts.
	 */
	public final void finish(Object handle, Object commitInstance)
	{
		Job item = null;

		synchronized(lock)
		{
			item = (Job) handle;

			if(item.rescheduled)
			{
				item.restart();
			}
			else
			{
				item.done = true;
			}
		}

		if(commitInstance != null)
		{
			if(this.workerPool == null)
			{
				this.workerPool = new JobPool();
			}

			this.workerPool.release(commitInstance);
		}
	}

}
