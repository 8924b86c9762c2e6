package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as FrameRateActionForwarder: FrameRateDialog.cameraComboActionPerformed.
 */
final class FrameRateAltActionForwarder implements ActionListener
{
	private FrameRateDialog owner;

	FrameRateAltActionForwarder(FrameRateDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.cameraComboActionPerformed(event);
	}
}
