package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.cancel.
 */
final class FbSecondActionListener implements ActionListener {
	
	private EmailActionDialog target;

	FbSecondActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.cancel(target, event);
	}
}
