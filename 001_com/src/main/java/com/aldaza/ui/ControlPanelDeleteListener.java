package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to okPressed of the owning NetworkSettingsDialog.
 */
final class ControlPanelDeleteListener implements ActionListener {

	private NetworkSettingsDialog owner;

	ControlPanelDeleteListener(NetworkSettingsDialog ownerParam) {

		owner = ownerParam;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {

		NetworkSettingsDialog.okPressed(owner, actionEvent);
	}
}
