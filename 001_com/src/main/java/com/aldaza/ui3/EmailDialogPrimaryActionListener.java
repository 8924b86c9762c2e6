package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.handlePrimaryAction.
 */
final class EmailDialogPrimaryActionListener implements ActionListener {
	
	private EmailActionDialog target;

	EmailDialogPrimaryActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.handlePrimaryAction(target, event);
	}
}
