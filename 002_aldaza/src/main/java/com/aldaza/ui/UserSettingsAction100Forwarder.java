/*
 * Relays every action event, together with the UserSettingsPanel given at construction, to
 * UserSettingsPanel.access$100 without any other handling.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSettingsAction100Forwarder implements ActionListener {
	private UserSettingsPanel owner;

	UserSettingsAction100Forwarder(UserSettingsPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		UserSettingsPanel.access$100(owner, event);
	}
}
