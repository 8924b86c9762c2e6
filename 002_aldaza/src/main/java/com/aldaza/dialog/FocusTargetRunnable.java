/*
 * Moves keyboard focus on its ConnectionSettingsPage: to userNameField when advancedMode is set,
 * otherwise to passwordInput.
 */
package com.aldaza.dialog;

final class FocusTargetRunnable implements Runnable {
	private ConnectionSettingsPage owner;

	FocusTargetRunnable(ConnectionSettingsPage connectionsettingspage) {
		this.owner = connectionsettingspage;
	}

	@Override
	public final void run() {
		if (owner.advancedMode) {
			owner.userNameField.requestFocus();
		} else {
			owner.passwordInput.requestFocus();
		}
	}
}
