/*
 * Passes each action event, together with the ActionTarget given at construction, to the static
 * ActionTarget.handleActionC method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetRelayO7 implements ActionListener {
	private ActionTarget owner;

	ActionTargetRelayO7(ActionTarget owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ActionTarget.handleActionC(owner, e);
	}
}
