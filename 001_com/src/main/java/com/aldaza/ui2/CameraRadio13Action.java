package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PrivacyMaskPanel.cameraRadioSelected along with its owner.
 */
final class CameraRadio13Action implements ActionListener {
	private PrivacyMaskPanel owner;

	CameraRadio13Action(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyMaskPanel.cameraRadioSelected(owner, e);
	}
}
