/*
 * Relays every action event, together with the UserSettingsPanel given at construction, to
 * UserSettingsPanel.access$300 without any other handling.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSettingsAction300Forwarder implements ActionListener {
	private UserSettingsPanel owner;

	UserSettingsAction300Forwarder(UserSettingsPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		UserSettingsPanel.access$300(owner, event);
	}
}
