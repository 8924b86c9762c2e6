package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to LoginPanel.handleAction for the owning panel.
 */
final class LoginCancelForwarder implements ActionListener
{
	private LoginPanel owner;

	LoginCancelForwarder(LoginPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		LoginPanel.onCancel(owner, event);
	}
}
