/*
 * Forwards every action event, together with its SettingsDialog owner, to the static
 * SettingsDialog.access$100; it does nothing else.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsCancelListener implements ActionListener {
	private SettingsDialog owner;

	SettingsCancelListener(SettingsDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		SettingsDialog.access$100(owner, e);
	}
}
