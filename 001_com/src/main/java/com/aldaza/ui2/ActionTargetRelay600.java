package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ActionTarget.access$600 with the owner.
 */
final class ActionTargetRelay600 implements ActionListener {
	private ServerInfoPanel owner;
	
	ActionTargetRelay600(ServerInfoPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ServerInfoPanel.access$600(owner, e);
	}
}
