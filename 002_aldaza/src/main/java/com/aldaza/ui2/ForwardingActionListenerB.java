/*
 * Forwards each action event, with its CameraAssociationPanel owner, to the panel's static
 * access$100 method, keeping no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListenerB implements ActionListener {

	private CameraAssociationPanel owner;

	ForwardingActionListenerB(CameraAssociationPanel panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		CameraAssociationPanel.access$100(owner, e);
	}
	
}
