package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning dialog's cancelPressed handler.
 */
final class ForwardingActionListenerE implements ActionListener {

	private LiveAssociationDialog owner;

	 ForwardingActionListenerE(LiveAssociationDialog dialog) {
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		LiveAssociationDialog.cancelPressed(owner, e);
	}
	
}
