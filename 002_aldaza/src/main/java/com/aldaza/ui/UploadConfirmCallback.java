/*
 * Handles the upload confirmation dialog's result. When the user confirms, it starts the upload
 * through ThreeGModemPanel.startUpload; when the user declines, nothing happens.
 */
package com.aldaza.ui;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

/**
 * 上传确认回调
 *
 */
final class UploadConfirmCallback extends BackgroundTask {
	/**
	 * 拥有此对象组件
	 */
	private ThreeGModemPanel owner;
	
	/**
	 * 构造此对象
	 * @param parent
	 * @param handler
	 */
	UploadConfirmCallback(ThreeGModemPanel parent, Object handler) {
		super(handler);
		owner = parent;
	}
	
	/**
	 * 处理行为，确认后开始上传
	 * @param handler
	 */
	@Override
	protected final int handle(Object handler) {
		// The handler is assumed to be the ConfirmDialog that triggered this callback.
		ConfirmDialog p = (ConfirmDialog) handler;
		if(p.isConfirmed())
			ThreeGModemPanel.startUpload(owner);
		return 0;
	}
}
