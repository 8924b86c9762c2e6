package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK action to FaceDetectionSettingDialog.onOk for its owner.
 */
final class FaceDetectionOkListener implements ActionListener
{
	private FaceDetectionSettingDialog	owner;

	FaceDetectionOkListener(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.okButtonActionPerformed(event);
	}
}
