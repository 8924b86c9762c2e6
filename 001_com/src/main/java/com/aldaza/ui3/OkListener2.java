package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK action to FaceDetectionSettingDialog.onOk for its owner.
 */
final class OkListener2 implements ActionListener
{
	private FaceDetectionSettingDialog	owner;

	OkListener2(FaceDetectionSettingDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		FaceDetectionSettingDialog.onOk(owner, event);
	}
}
