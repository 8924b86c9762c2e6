package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to ipAutoToggled of the owning NetworkSettingsDialog.
 */
final class ControlPanelCancelListener implements ActionListener {
	
	private NetworkSettingsDialog owner;
	
	ControlPanelCancelListener(NetworkSettingsDialog ownerParam) {
		
		owner = ownerParam;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {

		NetworkSettingsDialog.ipAutoToggled(owner, actionEvent);
	}
}
