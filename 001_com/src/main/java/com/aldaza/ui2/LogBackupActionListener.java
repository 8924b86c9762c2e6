package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LogBackupActionListener implements ActionListener {
	
	private ServerInfoPanel owner;

	LogBackupActionListener(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.showLogBackupDialog for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.showLogBackupDialog(this.owner, arg);
	}
}
