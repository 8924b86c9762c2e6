package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ActionTarget.access$600 with the owner.
 */
final class ActionTargetRelay600 implements ActionListener {
	private ActionTarget owner;
	
	ActionTargetRelay600(ActionTarget owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ActionTarget.access$600(owner, e);
	}
}
