package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LogBackupDialog.onAction0. The listener number matches the handler
 * number.
 */
final class BrowseButtonAction implements ActionListener
{
	private LogBackupDialog owner;

// Constructors --------------------------------------------------------------

	BrowseButtonAction(LogBackupDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.browseButtonActionPerformed(event);
	}
}
