/*
 * Forwards every action event, together with its SettingsDialog owner, to the static
 * SettingsDialog.access$000; it does nothing else.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsOkListener implements ActionListener {
	private SettingsDialog owner;

	SettingsOkListener(SettingsDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		SettingsDialog.access$000(owner, arg0);
	}
}
