package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener
{
	DialogCloseListener(MessageDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards the action event to the owning dialog's access$100.
		MessageDialog2.access$100(this.owner, event);
	}
	private MessageDialog2 owner;
}
