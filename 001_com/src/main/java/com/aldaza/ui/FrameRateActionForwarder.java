package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * All three FrameRate action forwarders call the same FrameRateDialog.cameraComboActionPerformed.
 */
final class FrameRateActionForwarder implements ActionListener
{
	private FrameRateDialog owner;

	FrameRateActionForwarder(FrameRateDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.cameraComboActionPerformed(event);
	}
}
