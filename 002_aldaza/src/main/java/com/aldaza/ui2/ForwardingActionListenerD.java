package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning dialog's okPressed handler.
 */
final class ForwardingActionListenerD implements ActionListener {

	private LiveAssociationDialog owner;

	 ForwardingActionListenerD(LiveAssociationDialog dialog) {
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		LiveAssociationDialog.okPressed(owner, e);
	}
	
}
