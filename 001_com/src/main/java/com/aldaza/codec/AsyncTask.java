package com.aldaza.codec;

public final class AsyncTask {
	Command task = null;
	Command callback = null;
	Object arg1 = null;
	Object arg2 = null;
	Object arg3 = null;
	Object arg4 = null;
	Object result = null;
	Thread thread = null;
	private String name = "";

	public AsyncTask(String name) {
		this.name = name;
	}

	public final void setArguments(Command callback, Object arg1, Object arg2) {
		this.callback = callback;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	/**
	 * While a thread is set it returns false and leaves the task and args untouched. A new start
	 * clears result before the thread runs.
	 */
	public final boolean start(Command task, Object arg3, Object arg4, Object result) {
		synchronized (this) {
			if (isRunning()) {
				return false;
			}

			this.task = task;
			this.arg3 = arg3;
			this.arg4 = arg4;
			this.result = null;
			this.thread = new CallbackThread(this, this.name);
			this.thread.start();
			return true;
		}
	}

	/**
	 * Sets the callback; the thread clears it once it has run.
	 */
	final void unsetCallback(Command callback) {
		this.callback = callback;
	}

	/**
	 * Sets the running thread; the thread clears it last, which marks the task idle.
	 */
	final void setThread(Thread thread) {
		synchronized (this) {
			this.thread = thread;
		}
	}

	/**
	 * True whenever thread is non-null, even if that thread has finished.
	 */
	public final boolean isRunning() {
		synchronized (this) {
			if (this.thread != null) {
				return true;
			}
			return false;
		}
	}
}
