/*
 * Forwards each action event, together with the dialog stored in owner at construction, to
 * AboutDialog's static buttonActionPerformed method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutLabel7Relay implements ActionListener
{

	AboutLabel7Relay(AboutDialog dialog)
	{
		super();
		this.owner = dialog;
	}

	private AboutDialog owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		AboutDialog.buttonActionPerformed(owner, actionevent);
	}
}
