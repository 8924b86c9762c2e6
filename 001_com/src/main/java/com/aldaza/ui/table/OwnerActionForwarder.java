package com.aldaza.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the owner's actionCallback.
 */
final class OwnerActionForwarder implements ActionListener {
	private EditButtonRenderer2 owner;
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.actionCallback(e);
	}
	
	OwnerActionForwarder(EditButtonRenderer2 o) {
		owner = o;
	}
}
