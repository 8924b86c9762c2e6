package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's cancel button handler.
 */
final class ActionForwarderOwnerA implements ActionListener {
	private PushActionDialog panel;
	
	ActionForwarderOwnerA(PushActionDialog owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		PushActionDialog.cancel(panel, e);
	}
}
