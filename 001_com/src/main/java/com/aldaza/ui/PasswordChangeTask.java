/*
 * Reports the result of a local password change through the owning ChangeLocalPasswordCommand. If
 * the owner's sessionInfo.modeB flag is set, it picks the success string, enables the main
 * control's multiPacket and writes it to the connection. Otherwise it picks the failure string. In
 * both cases it shows the message in a warning MessageDialog and returns 0.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Task to display the result of changing password.
 */
final class PasswordChangeTask extends Command {

	private ChangeLocalPasswordCommand command;

	PasswordChangeTask(ChangeLocalPasswordCommand owner, Object target) {

		super(target);
		command = owner;
	}

	@Override
	/**
	 * @param scheduler not used
	 * @param request not used
	 * @return 0
	 */
	protected final int handle(Object scheduler, Object request) {
		
		String message = null;
		
		if (command.owner.sessionInfo.modeB.value) {
			message = command.owner.strings.getString("change_password_successed");
			command.owner.mainControl.multiPacket.setEnabled();
			command.owner.connection.write(command.owner.mainControl.multiPacket);
		} else {
			message = command.owner.strings.getString("change_password_fail");
		}

		MessageDialog dialog = new MessageDialog(
			command.owner.session, 
			command.owner.strings.getString("warning"), 
			message,
			null
		);
		
		command.owner.session.dialogs.show(dialog);
		
		return 0;
	}
}
