package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.handleSecondAction.
 */
final class EmailDialogSecondActionListener implements ActionListener {
	
	private EmailActionDialog target;

	EmailDialogSecondActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.handleSecondAction(target, event);
	}
}
