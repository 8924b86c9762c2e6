package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses only to LoginPanel.passwordFieldKeyPressed; typed and released keys do
 * nothing.
 */
final class LoginKeyForwarder extends KeyAdapter
{

	LoginKeyForwarder(LoginPanel loginpanel)
	{
		super();
		owner = loginpanel;
	}

	private LoginPanel owner;

	public final void keyPressed(KeyEvent keyevent)
	{
		LoginPanel.onKey(owner, keyevent);
	}
}
