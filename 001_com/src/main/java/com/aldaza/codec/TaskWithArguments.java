package com.aldaza.codec;

/**
 * Implementation of {Runnable} to pass arguments to the task by
 * creating new task with passing arguments.
 * 
 *
 */
public abstract class TaskWithArguments implements Runnable {

	/**
	 * Initialize first and second object.
	 */
	protected Object first = null;
	protected Object second = null;

	/**
	 * Constructor to initialize TaskWithArguments
	 * 
	 * @param source
	 *            in order to set it as first parameter
	 */
	public TaskWithArguments(Object source) {
		// With this constructor second stays null, so subclasses must allow for a missing second
		// argument.
		first = source;
	}

	/**
	 * Constructor to initialize TaskWithArguments
	 * 
	 * @param source
	 *            in order to set it as first parameter
	 * @param target
	 *            in order to set it as second parameter
	 */
	public TaskWithArguments(Object source, Object target) {
		first = source;
		second = target;
	}
	
}
