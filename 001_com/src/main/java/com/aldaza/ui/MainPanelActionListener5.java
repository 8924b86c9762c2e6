/*
 * Passes each action event, unchanged, to UserAccountDialog.onDeselectAllSwitches with the dialog
 * given at construction, so the handling stays in that dialog.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainPanelActionListener5 implements ActionListener
{
	private UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	MainPanelActionListener5(UserAccountDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		UserAccountDialog.onDeselectAllSwitches(owner, event);
	}
}
