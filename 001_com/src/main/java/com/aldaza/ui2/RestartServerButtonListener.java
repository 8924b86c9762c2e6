package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestartServerButtonListener implements ActionListener {
	
	private ServerInfoPanel owner;

	RestartServerButtonListener(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.confirmServerRestart for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.confirmServerRestart(this.owner, arg);
	}
}
