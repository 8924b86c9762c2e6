/*
 * Forwards each action event, together with the dialog given at construction, to AboutDialog's
 * static handleAction method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionRelay implements ActionListener
{

	AboutActionRelay(AboutDialog dialog)
	{
		super();
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent ae)
	{
		AboutDialog.handleAction(owner, ae);
	}

	private AboutDialog owner;
}
