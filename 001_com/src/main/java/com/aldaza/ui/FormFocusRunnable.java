/*
 * Moves keyboard focus on a LoginSettingsPage to the user name field while its text is empty,
 * otherwise to the secure input field.
 */
package com.aldaza.ui;

final class FormFocusRunnable implements Runnable {

	private LoginSettingsPage owner;

	FormFocusRunnable(final LoginSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.userNameField.getText().equals("")) {
			owner.userNameField.requestFocus();
		} else {
			owner.secureInput.requestFocus();
		}
	}
}
