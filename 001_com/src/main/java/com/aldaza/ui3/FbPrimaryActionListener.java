package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.confirm.
 */
final class FbPrimaryActionListener implements ActionListener {
	
	private EmailActionDialog target;

	FbPrimaryActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.confirm(target, event);
	}
}
