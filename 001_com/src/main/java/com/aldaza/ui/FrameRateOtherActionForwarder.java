package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as FrameRateActionForwarder: FrameRateDialog.cameraComboActionPerformed.
 */
final class FrameRateOtherActionForwarder implements ActionListener
{
	private FrameRateDialog owner;

	FrameRateOtherActionForwarder(FrameRateDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.cameraComboActionPerformed(event);
	}
}
