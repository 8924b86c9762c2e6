package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's inListRadioActionPerformed.
 */
final class InListRadioListener implements ActionListener {
	private FaceDetectionSettingDialog owner;
	
	InListRadioListener(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.inListRadioActionPerformed(e);
	}
}
