/*
 * Thread body for AsyncWorker: runs onSuccess, then onFailure once, reading the arguments directly
 * from the owner's fields.
 */
package com.aldaza.task;

final class WorkerThread extends Thread
{
	private AsyncWorker owner = null;

	WorkerThread(AsyncWorker owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		try
		{
		if(this.owner.onSuccess != null)
		{
			this.owner.onSuccess.execute(new Object[]
			{ this.owner.arg, this.owner.successArg1, this.owner.successArg2 });
		}

		// Runs only if onSuccess returned normally; an exception skips it but still reaches the
		// finally block.
		if(this.owner.onFailure != null)
		{
			this.owner.onFailure.execute(new Object[]
			{ this.owner.arg, this.owner.failureArg1, this.owner.failureArg2 });
			// Cleared so that a later start runs it only if setFailureCallback is called again.
			this.owner.onFailure = null;
		}

		}
		finally
		{
		// Clearing worker in finally marks the owner idle even when a callback throws, so
		// isRunning turns false.
		this.owner.worker = null;
		}
	}
}
