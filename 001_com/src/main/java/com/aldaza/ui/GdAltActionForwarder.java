package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as GdActionForwarder: FrameRateDialog.handleAction.
 */
final class GdAltActionForwarder implements ActionListener
{
	private FrameRateDialog owner;

	GdAltActionForwarder(FrameRateDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		FrameRateDialog.handleAction(owner, event);
	}
}
