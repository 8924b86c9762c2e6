/*
 * Forwards each action event, together with the dialog given at construction, to AboutDialog's
 * static buttonActionPerformed method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutLabel3Relay implements ActionListener
{

	AboutLabel3Relay(AboutDialog dialog)
	{
		super();
		owner = dialog;
	}

	private AboutDialog owner;

	public final void actionPerformed(ActionEvent ae)
	{
		AboutDialog.buttonActionPerformed(owner, ae);
	}
}
