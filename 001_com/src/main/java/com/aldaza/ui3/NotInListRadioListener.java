package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's notInListRadioActionPerformed handler.
 */
final class NotInListRadioListener implements ActionListener {
	private FaceDetectionSettingDialog owner;
	
	NotInListRadioListener(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.notInListRadioActionPerformed(e);
	}
}
