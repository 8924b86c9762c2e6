package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ActionTarget.access$100 with the owner.
 */
final class ActionTargetRelay100 implements ActionListener {
	private ActionTarget owner;
	
	ActionTargetRelay100(ActionTarget owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ActionTarget.access$100(owner, e);
	}
}
