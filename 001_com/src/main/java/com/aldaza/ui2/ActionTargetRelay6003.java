package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes events the same way as ActionTargetRelay600, to ServerInfoPanel.verifyRestorePassword.
 */
final class ActionTargetRelay6003 implements ActionListener {
	private ServerInfoPanel owner;
	
	ActionTargetRelay6003(ServerInfoPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ServerInfoPanel.verifyRestorePassword(owner, e);
	}
}
