package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.handleTertiaryAction.
 */
final class EmailDialogTertiaryActionListener implements ActionListener {
	
	private EmailActionDialog target;

	EmailDialogTertiaryActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.handleTertiaryAction(target, event);
	}
}
