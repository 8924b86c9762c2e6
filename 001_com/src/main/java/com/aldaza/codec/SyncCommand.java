/*
 * A command whose two-argument handler marks each camera slot whose settings block has connection
 * status 2 as received. It then pushes these flags to the listener's buttons and marks the
 * PendingRequest parameter as rescheduled.
 */
package com.aldaza.codec;

import com.aldaza.data.SettingsRecord;

final class SyncCommand extends Command {
	private CameraModeManager session;

	SyncCommand(CameraModeManager source, Object target, String command) {
		super(target, command);
		session = source;
	}
	
	/**
	 * 标记已接收的模式并通知监听者，标记请求已重新调度
	 * @return 0
	 */
	@Override
	protected final	int handle(Object command, Object parameter) {
		SettingsRecord[] dataModes = this.session.config.settingBlocks.blocks;
		int iCount = this.session.config.cameraCount.getCount();
		// Scans 32 slots but checks only the first cameraCount of them, and it only sets flags.
		for (int i = 0; i < 32; i++) {
			if (i < iCount && dataModes[i].connectionStatus == 2) {
				session.modesReceived[i] = true;
			}
		}
		this.session.listener.setButtonsEnabled(this.session.modesReceived);
		PendingRequest request = (PendingRequest) parameter;
		request.rescheduled = true;
		return (0);
	}
}
