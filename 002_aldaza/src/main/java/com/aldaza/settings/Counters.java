/*
 * Holds a task object and three public integer fields; nothing more.
 */
package com.aldaza.settings;

import com.aldaza.task.FlashTask;

public final class Counters {

	public FlashTask values = new FlashTask();
	public int first;
	public int second;
	public int third;

}
