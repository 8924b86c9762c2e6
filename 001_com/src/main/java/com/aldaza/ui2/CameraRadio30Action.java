package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to PrivacyMaskPanel.cameraRadioSelected.
 */
final class CameraRadio30Action implements ActionListener
{
	CameraRadio30Action(PrivacyMaskPanel owner)
	{
		this.owner = owner;
	}

    @Override
	public final void actionPerformed(ActionEvent event)
	{
		PrivacyMaskPanel.cameraRadioSelected(this.owner, event);
	}

	private PrivacyMaskPanel owner;
}
