/*
 * Sends one status request for the poller owner's disk index with a second parameter of 0 each
 * time it executes.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

/**
 * 请求状态持续回调
 *
 */
final class RequestStatusCallback extends BackgroundTask {
	/**
	 * 拥有此工作
	 */
	private FormatHddStatusPoller poller;
	
	/**
	 * 构造此工作
	 * @param parent
	 * @param handler
	 */
	RequestStatusCallback(FormatHddStatusPoller parent, Object handler) {
		super(handler);
		poller = parent;
	}
	
	/**
	 * 处理自身，发送状态请求
	 */
	@Override
	protected final int execute() {
		// The byte cast keeps only the low 8 bits of hddIndex; for example, 300 becomes 44.
		poller.owner.requests.request.setParams((byte)poller.owner.hddIndex, (byte)0);
		poller.owner.sender.send(poller.owner.requests.request);
		return 0;
	}
}
