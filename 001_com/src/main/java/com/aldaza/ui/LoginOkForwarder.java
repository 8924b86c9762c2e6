package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LoginPanel.loginButtonActionPerformed for the panel given at
 * construction.
 */
final class LoginOkForwarder implements ActionListener
{

	LoginOkForwarder(LoginPanel loginpanel)
	{
		super();
		owner = loginpanel;
	}

	private LoginPanel owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		LoginPanel.onOk(owner, actionevent);
	}
}
