package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning dialog's access$100 handler.
 */
final class ForwardingActionListenerE implements ActionListener {

	private LiveAssociationDialog owner;

	 ForwardingActionListenerE(LiveAssociationDialog dialog) {
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		LiveAssociationDialog.access$100(owner, e);
	}
	
}
