package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class YesButtonAction implements ActionListener
{
	YesButtonAction(MessageDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Forwards every action event to the owning dialog's yesButtonActionPerformed.
		this.owner.yesButtonActionPerformed(event);
	}
	private MessageDialog2 owner;
}
