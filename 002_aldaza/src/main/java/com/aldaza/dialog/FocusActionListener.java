/*
 * Forwards every action event, together with its ConnectionSettingsPage owner, to the static
 * ConnectionSettingsPage.access$000; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusActionListener implements ActionListener {
	private ConnectionSettingsPage owner;

	FocusActionListener(ConnectionSettingsPage connectionsettingspage) {
		this.owner = connectionsettingspage;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		ConnectionSettingsPage.access$000(owner, actionevent);
	}
}
