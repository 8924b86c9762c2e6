package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the checkbox action to FaceDetectionSettingDialog.onEnableToggle for its owner.
 */
final class EnableToggleListener implements ActionListener
{
	private FaceDetectionSettingDialog	owner;

	EnableToggleListener(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		FaceDetectionSettingDialog.onEnableToggle(owner, event);
	}
}
