/*
 * Forwards each action event, with its CameraAssociationPanel owner, to the panel's static
 * access$200 method, keeping no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListenerA implements ActionListener {
	
	private CameraAssociationPanel owner;

	ForwardingActionListenerA(CameraAssociationPanel obj) {
		owner = obj;
	}

	public final void actionPerformed(ActionEvent event) {
		CameraAssociationPanel.access$200(owner, event);
	}
	
}
