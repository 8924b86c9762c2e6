package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * All three Gd forwarders call the same FrameRateDialog.handleAction.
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
