/*
 * Runs when the modem driver upload ends. It first clears the shared transfer guard, then reports
 * an error if the uploader's result is non-zero. On success it sends the upgrade status request.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

/**
 * 模组升级上传回调
 *
 */
final class ModemUploadCallback extends BackgroundTask {
	/**
	 * 拥有此对象组件
	 */
	private ThreeGModemPanel owner;
	
	/**
	 * 构造此对象
	 * @param parent
	 * @param handler
	 */
	ModemUploadCallback(ThreeGModemPanel parent, Object handler) {
		super(handler);
		owner = parent;
	}
	
	/**
	 * 处理行为
	 */
	@Override
	protected final int execute() {
		// The guard is cleared whatever the result, so later transfers can start.
		owner.deviceState.activeTransfer = null;
		// The connection is fetched only if it is still unset.
		if(owner.connection == null)
			owner.connection = owner.context.getConnection();
		owner.progress.setBusy(true);
		if(owner.uploader.getResult() != 0) {
			System.out.println("Upload error");
			String s = "<html><font color =  \"#ff0000\">" + owner.strings.getString("3g_modem_driver_upload_error") + "</font></html>";
			ThreeGModemPanel.showUpgradeError(owner, s);
			owner.statusLabel.setText(s);
		} else {// 上传成功后请求升级状态。
			System.out.println("Upload done");
			System.out.println("Request 3g modem upgrade status");
			owner.requests.request.reset();
			owner.sender.send(owner.requests.request);
		}
		return 0;
	}
}
