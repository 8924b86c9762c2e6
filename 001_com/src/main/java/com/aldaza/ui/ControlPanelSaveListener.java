package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to cancelPressed of the owning NetworkSettingsDialog.
 */
final class ControlPanelSaveListener implements ActionListener {
	
	private NetworkSettingsDialog owner;
	
	ControlPanelSaveListener(NetworkSettingsDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		NetworkSettingsDialog.cancelPressed(owner, actionEvent);
	}
}
