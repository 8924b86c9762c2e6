package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to LoginPanel.handleAction for the owning panel.
 */
final class DpActionForwarder implements ActionListener
{
	private LoginPanel owner;

	DpActionForwarder(LoginPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		LoginPanel.handleAction(owner, event);
	}
}
