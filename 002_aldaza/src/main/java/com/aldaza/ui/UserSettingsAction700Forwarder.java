/*
 * Relays every action event, together with the UserSettingsPanel given at construction, to
 * UserSettingsPanel.access$700 without any other handling.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSettingsAction700Forwarder implements ActionListener {
	private UserSettingsPanel owner;

	UserSettingsAction700Forwarder(UserSettingsPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		UserSettingsPanel.access$700(owner, event);
	}
}
