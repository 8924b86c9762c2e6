/*
 * Forwards each action event, with its CameraAssociationPanel owner, to the panel's static
 * access$000 method, keeping no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListenerC implements ActionListener {

	private CameraAssociationPanel owner;

	ForwardingActionListenerC(CameraAssociationPanel panel) {
	    owner = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		CameraAssociationPanel.access$000(owner, event);
	}
	
}
