package com.aldaza.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to EditButtonRenderer.openEditDialog with the owner.
 */
final class ForwardingActionListener implements ActionListener {
	private EditButtonRenderer owner;
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditButtonRenderer.openEditDialog(owner, e);
	}
	
	ForwardingActionListener(EditButtonRenderer o) {
		owner = o;
	}
}
