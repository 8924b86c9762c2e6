/*
 * Passes each action event, together with the ActionTarget given at construction, to the static
 * ActionTarget.handleActionB method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetRelayU6 implements ActionListener {
	private ActionTarget owner;

	ActionTargetRelayU6(ActionTarget owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ActionTarget.handleActionB(owner, e);
	}
}
