package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LogBackupDialog.onAction1. The listener number does not match the
 * handler number.
 */
final class StartButtonAction implements ActionListener
{
	private LogBackupDialog owner;

// Constructors --------------------------------------------------------------

	StartButtonAction(LogBackupDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.startButtonActionPerformed(event);
	}
}
