/*
 * Forwards each action event, together with the ActionTarget it was built for, to
 * ActionTarget.access$100.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetRelay1001 implements ActionListener {
	private ActionTarget owner;
	
	ActionTargetRelay1001(ActionTarget owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ActionTarget.access$100(owner, e);
	}
}
