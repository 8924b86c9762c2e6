package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's OK button handler.
 */
final class ActionForwarderOwnerB implements ActionListener {
	private PushActionDialog panel;
	
	ActionForwarderOwnerB(PushActionDialog owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		PushActionDialog.confirm(panel, e);
	}
}
