package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to EmailActionDialog.enableToggled.
 */
final class FbTertiaryActionListener implements ActionListener {
	
	private EmailActionDialog target;

	FbTertiaryActionListener(EmailActionDialog owner) {
		this.target = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		EmailActionDialog.enableToggled(target, event);
	}
}
