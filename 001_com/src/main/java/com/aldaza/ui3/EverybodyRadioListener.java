package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's everybodyRadioActionPerformed handler.
 */
final class EverybodyRadioListener implements ActionListener {
	private FaceDetectionSettingDialog owner;
	
	EverybodyRadioListener(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.everybodyRadioActionPerformed(e);
	}
}
