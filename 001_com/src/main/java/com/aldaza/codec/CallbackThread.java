package com.aldaza.codec;

/**
 * 
 * Thread running the task and then the callback of an AsyncTask.
 * 
 */
final class CallbackThread extends Thread {
	
	/**
	 * AsyncTask with task and callback.
	 */
	private AsyncTask source = null;
	
	/**
	 * Constructor to initialize CallbackThread
	 * 
	 * @param target
	 *            AsyncTask
	 * @param label
	 *            name of the callback for this thread
	 */
	CallbackThread(AsyncTask target, String label) {
		super(label);
		source = target;
	}
	
	/**
	 * Invokes the task, then the callback, and clears the task's state.
	 */
	 @Override
	 public final void run() {
	        // The task runs to completion before the callback, on this same thread, and each gets
	        // a different argument set.
	        try {
	        if (source.task != null) {
	            source.task.invoke(new Object[] {source.arg3, source.arg4,
	              	  source.result});
	        }
	        if (source.callback != null) {
	        	source.callback.invoke(new Object[] {source.arg3, source.arg1,
	            	  source.arg2});

	        	// The callback is cleared right after it runs, so it runs once per start. The thread
	        	// field is cleared below even when there is no callback.
	        	source.unsetCallback(null);

	        }
	        } finally {
	            source.setThread(null);
	        }
	    }
}
