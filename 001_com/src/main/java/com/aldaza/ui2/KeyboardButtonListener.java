package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KeyboardButtonListener implements ActionListener {
	
	private ServerInfoPanel owner;

	KeyboardButtonListener(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.showPeripheralSettingsDialog for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.showPeripheralSettingsDialog(this.owner, arg);
	}
}
