/*
 * Passes each action event it receives to the static LoginSettingsPage.advancedModeActionPerformed
 * handler, together with the page given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormActionForwarder implements ActionListener {

	private LoginSettingsPage owner;

	FormActionForwarder(final LoginSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		LoginSettingsPage.advancedModeActionPerformed(owner, evt);
	}
}
