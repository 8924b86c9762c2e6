package com.aldaza.ui2;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

/**
 * Callback class for managing user input confirm for arm configuration.<br>
 * <br>
 * This class processes user input confirm on alert dialog requesting
 * user to confirm for arm switch configuration.
 *
 * @see SecuritySwitchDialog
 * @see BackgroundTask
 */
final class ArmConfirmCallback extends BackgroundTask {
	private SecuritySwitchDialog dialog = null;

	ArmConfirmCallback(final SecuritySwitchDialog owner, final Object sender) {
		super(sender);
		dialog = owner;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.task.BackgroundTask#onResult(java.lang.Object)
	 */
	protected final int onResult(final Object arg) {
		ConfirmDialog confirm = (ConfirmDialog) arg;
		boolean enabled = confirm.isAccepted();
		// On decline nothing is changed and the security dialog stays open for further edits.
		if (enabled) {
			// The event handler mode is set before the dialog is marked accepted and hidden.
			dialog.appContext.getSettings().eventHandler.setMode(1);
			dialog.setAccepted(true);
			dialog.setVisible(false);
		}
		return 0;
	}
}
