/*
 * Forwards a button's action event, with the CameraAssociationDialog given at construction, to
 * that dialog class's static handleOk method.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayFour implements ActionListener {
	private CameraAssociationDialog owner;
	
	ActionRelayFour(CameraAssociationDialog cameraAssociatedDialog) {
		owner = cameraAssociatedDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		CameraAssociationDialog.handleOk(owner, actionevent);
	}
}
