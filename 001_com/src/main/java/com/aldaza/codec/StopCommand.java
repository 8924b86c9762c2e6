/*
 * A command whose one-argument handler ignores its argument, makes the scheduler process requests,
 * and returns 0.
 */
package com.aldaza.codec;

final class StopCommand extends Command {
	private RequestScheduler controller;

	StopCommand(RequestScheduler host, Object command) {
		super(command);
		this.controller = host;
	}
	
	/**
	 * 触发调度器处理请求
	 * @return 0
	 */
	@Override
	protected final	int handle(Object command) {
		this.controller.processRequests();
		return (0);
	}
}
