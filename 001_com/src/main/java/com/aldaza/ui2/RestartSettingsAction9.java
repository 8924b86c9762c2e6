/*
 * Holds the PrivacyMaskPanel passed to its constructor and supplies it, with the incoming event,
 * as the two arguments of the static call; the listener keeps no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to PrivacyMaskPanel.cameraRadioSelected.
 */
final class RestartSettingsAction9 implements ActionListener
{
	RestartSettingsAction9(PrivacyMaskPanel owner)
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
