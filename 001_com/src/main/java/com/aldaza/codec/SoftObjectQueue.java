package com.aldaza.codec;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue of objects held through a soft reference, so the garbage collector
 * may reclaim it under memory pressure.
 *
 */
public final class SoftObjectQueue {

	/**
	 * Soft reference to the underlying queue.
	 */
	private SoftReference queueRef = null;

	/**
	 * Constructor of Queue object with soft reference of LinkedList.
	 */
	public SoftObjectQueue() {
		queueRef = new SoftReference(new LinkedList());
	}

	/**
	 * Enqueue adds the object to queue. If the queue was collected by the
	 * garbage collector, a new LinkedList is created.
	 * 
	 * @param item
	 *            any type of object to be queued
	 */
	public final void enqueue(Object item) {
		// The garbage collector may have cleared the list since the last call. Items queued before
		// that are lost, and a fresh list takes over.
		Queue<Object> queue = (Queue) queueRef.get();
		if (queue == null) {
			queue = new LinkedList<Object>();
			queueRef = new SoftReference(queue);
		}

		queue.add(item);
	}

	/**
	 * Remove the head of the queue.
	 * 
	 * @return the head object, or null if the queue is empty or was collected
	 */
	public final Object dequeue() {
		Queue queue = (Queue) queueRef.get();
		Object value = null;
		// Null is returned both when the queue is empty and when it was collected, and a queued
		// null also comes back as null.
		if (queue != null && queue.size() > 0) {
			try {
				return queue.poll();
			} catch (Exception e) {
				return value;
			}
		} else {
			return value;
		}

	}

}
