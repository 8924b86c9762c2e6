package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to dnsAutoToggled of the owning NetworkSettingsDialog.
 */
final class ControlPanelCloseListener implements ActionListener {
	
	private NetworkSettingsDialog owner;
	
	ControlPanelCloseListener(NetworkSettingsDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		NetworkSettingsDialog.dnsAutoToggled(owner, actionEvent);
	}
}
