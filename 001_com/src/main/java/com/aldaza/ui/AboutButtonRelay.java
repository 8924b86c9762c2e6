/*
 * Forwards each action event, together with the dialog given at construction, to AboutDialog's
 * static buttonActionPerformed method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutButtonRelay implements ActionListener
{

	AboutButtonRelay(AboutDialog dialog)
	{
		super();
		owner = dialog;
	}

	public final void actionPerformed(ActionEvent ae)
	{
		AboutDialog.buttonActionPerformed(owner, ae);
	}

	private AboutDialog owner;
}
