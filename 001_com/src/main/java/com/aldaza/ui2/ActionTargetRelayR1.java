package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.handleActionA along with its owner.
 */
final class ActionTargetRelayR1 implements ActionListener {
	private ActionTarget owner;

	ActionTargetRelayR1(ActionTarget owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ActionTarget.handleActionA(owner, e);
	}
}
