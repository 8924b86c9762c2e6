package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

/**
 * Handles the device reply after an HDD enable or disable request. panel.owner is the editor that
 * issued the request.
 */
final class HddToggleHandler extends Command {
	final CheckBoxHandler panel;

	HddToggleHandler(CheckBoxHandler panel, Object context) {
		super(context);
		this.panel = panel;
	}

	@Override
	protected final int handle(Object source, Object request) {
		// Success means the server is restarting, so the user is only told to close the browser.
		if (panel.owner.config.diskMode.value) {
			System.out.println("Success Enable/Disable Hdd and restart");
			panel.owner.context.showMessage(panel.owner.bundle.getString("information"),
				panel.owner.bundle.getString("server_is_restarting_please_close_the_browser"));
		}
		else {
			System.out.println("Fail Enable/Disable Hdd and restart");
			// Clears the waiting message before the failure notice appears. The notice offers a
			// restart through SaveCommandHandler.
			panel.owner.context.flush();
			MessageDialog notice = new MessageDialog(panel.owner.context, panel.owner.bundle.getString("information"),
				panel.owner.bundle.getString("cannot_enable_disable_hdd"), new SaveCommandHandler(this, this));
			panel.owner.context.dialogs.show(notice);
		}
		return 0;
	}
}
