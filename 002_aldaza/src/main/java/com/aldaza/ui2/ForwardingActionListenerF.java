package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning dialog's associationToggled handler.
 */
final class ForwardingActionListenerF implements ActionListener {

	private LiveAssociationDialog owner;

	ForwardingActionListenerF(LiveAssociationDialog dialog) {
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		LiveAssociationDialog.associationToggled(owner, e);
	}
	
}
