package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PrivacyMaskPanel.cameraRadioSelected along with its owner.
 */
final class CameraRadio5Action implements ActionListener {
	private PrivacyMaskPanel owner;

	CameraRadio5Action(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyMaskPanel.cameraRadioSelected(owner, e);
	}
}
