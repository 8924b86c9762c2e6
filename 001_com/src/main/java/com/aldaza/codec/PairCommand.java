/*
 * A command whose three-argument handler passes the command and settings to finishRequest on the
 * scheduler, then returns 0.
 */
package com.aldaza.codec;

final class PairCommand extends Command {
	private RequestScheduler controller;

	PairCommand(RequestScheduler host, Object command) {
		super(command);
		controller = host;
	}
	
	/**
	 * 交由调度器完成请求
	 * @return 0
	 */
	@Override
	protected final	int handle(Object source, Object command, Object settings) {
		controller.finishRequest(command, settings);
		return (0);
	}
}
