package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener
{
	ForwardingActionListener(MessageDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards every action event to the owning dialog's access$000.
		MessageDialog2.access$000(this.owner, event);
	}
	private MessageDialog2 owner;
}
