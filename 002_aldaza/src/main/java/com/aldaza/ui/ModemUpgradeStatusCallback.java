/*
 * Handles the device's 3G modem upgrade status reply. Status 0 reports failure and status 2
 * reports completion, both through showUpgradeError and the status label. Status 1 marks the job
 * rescheduled and sends the status request again, so polling goes on while the upgrade runs. Any
 * other value stops the busy progress, lets the user close it and shows an error.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

/**
 * 模组升级状态回调
 *
 */
final class ModemUpgradeStatusCallback extends BackgroundTask {
	/**
	 * 拥有此对象组件
	 */
	private ThreeGModemPanel owner;
	
	/**
	 * 构造此对象
	 * @param parent
	 * @param handler
	 * @param text
	 */
	ModemUpgradeStatusCallback(ThreeGModemPanel parent, Object handler, String text) {
		super(handler, text);
		owner = parent;
	}
	
	/**
	 * 回调行为
	 */
	@Override
	protected final int handleResponse(Object handler, Object task) {
		Job job;
		switch(owner.deviceState.upgradeStatus.value) {
		case 0:
			System.out.println("3g modem upgrade Failed");
			String s = "<html><font color =  \"#ff0000\">" + owner.strings.getString("3g_modem_upgrade_fail") + "</font></html>";
			ThreeGModemPanel.showUpgradeError(owner, s);
			owner.statusLabel.setText(s);
			break;
		case 1:
			System.out.println("3g modem upgrading");
			owner.statusLabel.setText(owner.strings.getString("3g_modem_upgrading"));
			owner.progress.setMessage(owner.strings.getString("3g_modem_upgrading"));

			job = (Job)task;
			// Marking the job rescheduled, together with the new request, keeps the status polling
			// going for as long as the device reports 1.
			job.rescheduled = true;
			// The shared request is reset before it is sent again.
			owner.requests.request.reset();
			owner.sender.send(owner.requests.request);
			break;
		case 2:
			System.out.println("3g modem upgrade complited");
			s = "<html><font color =  \"#ff0000\">" + owner.strings.getString("3g_modem_upgrade_completed") + "</font></html>";
			ThreeGModemPanel.showUpgradeError(owner, s);
			owner.statusLabel.setText(s);
			break;
		default:
			// Only this branch makes the progress closable and stops it being busy.
			owner.progress.setClosable(true);
			owner.progress.setBusy(false);
			owner.progress.setMessage("<html><font color =  \"#ff0000\">" + owner.strings.getString("3g_modem_upgrade_error") + "</font></html>");
			owner.statusLabel.setText("<html><font color =  \"#0000ff\">" + owner.strings.getString("3g_modem_upgrade_error") + "</font></html>");
			break;
		}
		return 0;
	}
}
