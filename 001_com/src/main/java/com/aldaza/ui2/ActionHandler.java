/*
 * An ActionListener that holds one ServerInfoPanel and hands every action event to that panel's
 * static handler, keeping no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler implements ActionListener {
	
	private ServerInfoPanel owner;

	ActionHandler(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.startFirmwareUpgrade for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.startFirmwareUpgrade(this.owner, arg);
	}
}
