package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target as GdActionForwarder: FrameRateDialog.handleAction.
 */
final class GdOtherActionForwarder implements ActionListener
{
	private FrameRateDialog owner;

	GdOtherActionForwarder(FrameRateDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		FrameRateDialog.handleAction(owner, event);
	}
}
