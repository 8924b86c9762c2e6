package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoButtonAction implements ActionListener
{
	NoButtonAction(MessageDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards the action event to the owning dialog's noButtonActionPerformed.
		this.owner.noButtonActionPerformed(event);
	}
	private MessageDialog2 owner;
}
