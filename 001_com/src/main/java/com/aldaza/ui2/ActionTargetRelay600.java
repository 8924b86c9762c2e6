package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ServerInfoPanel.verifyRestorePassword with the owner.
 */
final class ActionTargetRelay600 implements ActionListener {
	private ServerInfoPanel owner;
	
	ActionTargetRelay600(ServerInfoPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ServerInfoPanel.verifyRestorePassword(owner, e);
	}
}
