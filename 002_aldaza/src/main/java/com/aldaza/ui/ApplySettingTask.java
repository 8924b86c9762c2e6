package com.aldaza.ui;

import com.aldaza.dialog.NoticePanel;

/*
 * Shows the applied notice once the settings have been applied and resets
 * the counter of the settings panel.
 */
final class ApplySettingTask implements Runnable {

	private ApplySettingCallback owner;

	ApplySettingTask(ApplySettingCallback callback) {
		this.owner = callback;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		NoticePanel panel = new NoticePanel(owner.outer.appContext, owner.outer.bundle
				.getString("applied"), owner.outer.bundle
				.getString("setting_is_applied"), null);
		owner.outer.appContext.dialogManager.showDialog(panel);
		// The counter is cleared only after the notice has been handed to the dialog manager.
		owner.outer.counter = 0;
	}

}
