/*
 * Passes each action event, unchanged, to UserAccountDialog.onDeselectAllCameras with the dialog
 * given at construction, so the handling stays in that dialog.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainPanelActionListener1 implements ActionListener
{
	private UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	MainPanelActionListener1(UserAccountDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		UserAccountDialog.onDeselectAllCameras(owner, event);
	}
}
