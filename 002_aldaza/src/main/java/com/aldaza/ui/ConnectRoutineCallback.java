/*
 * Runs after a login dialog closes. If the user confirmed, it queues the receive callback, sends a
 * login command built from the dialog's credentials and device data, and then sends a reset status
 * command. If the user cancelled, it clears the callbacks instead.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;
import com.aldaza.dialog.LoginDialog;

final class ConnectRoutineCallback extends BackgroundTask {

	private ModeSwitchCallback owner;

	ConnectRoutineCallback(ModeSwitchCallback owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int execute(Object target) {
		LoginDialog dlg = (LoginDialog) target;

		if (dlg.isConfirmed()) {
			String user = (String) dlg.user;
			String password = (String) dlg.password;

			// Falls back to the app's job queue when no handler has been set yet.
			if (owner.owner.routineHandler == null) {
				owner.owner.routineHandler = owner.owner.app.getJobQueue();
			}

			// The receive callback is queued before the login command goes out.
			owner.owner.routineHandler.enqueue(owner.owner.receivedCallback, owner.owner.deviceStatus.connectionInfo,
					9999999, null, null);

			// The result of the feature check becomes the last byte of the login command: 1 when
			// the feature is present and 0 otherwise.
			boolean enabled = owner.owner.deviceConfig.features
					.has(589855);

			owner.owner.commands.loginCommand.set((byte) 1, user, password,
					owner.owner.app.getSession().client.id, owner.owner.deviceStatus.serial.value,
					owner.owner.streamType, enabled ? (byte) 1 : 0);
			owner.owner.commandQueue.send(owner.owner.commands.loginCommand);

			owner.owner.commands.statusCommand.reset();
			owner.owner.commandQueue.send(owner.owner.commands.statusCommand);
		} else {
			owner.owner.clearCallbacks();
		}
		return 0;
	}

}
