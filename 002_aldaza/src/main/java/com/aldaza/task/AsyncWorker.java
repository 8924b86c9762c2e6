/*
 * Runs one callback pair on a new named WorkerThread, allowing one thread at a time. The thread
 * reads the argument fields directly and sets worker back to null when done, which makes isRunning
 * false again. onFailure runs after onSuccess whenever it is set, not only on error.
 */
package com.aldaza.task;

public final class AsyncWorker
{
	/**
	 * Package-private because WorkerThread reads these fields directly.
	 */
	BackgroundTask onSuccess = null;
	BackgroundTask onFailure = null;
	Object failureArg1 = null;
	Object failureArg2 = null;
	Object arg = null;
	Object successArg1 = null;
	Object successArg2 = null;
	Thread worker = null;
	private String name = "";

	public AsyncWorker(String name)
	{
		this.name = name;
	}

	public final void setFailureCallback(BackgroundTask onFailure, Object arg1, Object arg2)
	{
		this.onFailure = onFailure;
		this.failureArg1 = arg1;
		this.failureArg2 = arg2;
	}

	/**
	 * Returns false and changes nothing while a previous thread is still running. The parameters
	 * shift by one: the first becomes arg, which is shared with the failure call; the second
	 * becomes successArg1; the third is ignored, and successArg2 is always null.
	 */
	public final boolean start(BackgroundTask onSuccess, Object successArg1, Object successArg2, Object successArg3)
	{
		synchronized(this)
		{
			if(this.isRunning())
			{
				return false;
			}

			this.onSuccess = onSuccess;
			this.arg = successArg1;
			this.successArg1 = successArg2;
			this.successArg2 = null;

			this.worker = new WorkerThread(this, this.name);
			this.worker.start();

			return true;
		}
	}

	public final boolean isRunning()
	{
		synchronized(this)
		{
			if(worker != null)
				return true;
			else
				return false;
		}
	}
}
