package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Task to display the result of changing password.
 */
final class PasswordChangeTask extends Command {

	private ChangeLocalPasswordCommand view;

	PasswordChangeTask(ChangeLocalPasswordCommand ownerParam, Object initParam) {

		super(initParam);
		view = ownerParam;
	}

	@Override
	/**
	 * @param in1 not used
	 * @param in2 not used
	 * @return 0
	 */
	protected final int handle(Object in1, Object in2) {
		
		String message = null;
		
		// On success, the user account is refreshed and dispatched before the message appears.
		// Both outcomes show the warning title.
		if (view.owner.sessionInfo.modeB.value) {
			message = view.owner.strings.getString("change_password_successed");
			view.owner.mainControl.multiPacket.setEnabled();
			view.owner.connection.write(view.owner.mainControl.multiPacket);
		} else {
			message = view.owner.strings.getString("change_password_fail");
		}

		MessageDialog dialog = new MessageDialog(
			view.owner.session, 
			view.owner.strings.getString("warning"), 
			message,
			null
		);
		
		view.owner.session.dialogs.show(dialog);
		
		// Always returns 0, whatever the outcome.
		return 0;
	}
}
