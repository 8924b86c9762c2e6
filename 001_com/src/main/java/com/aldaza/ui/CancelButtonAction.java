package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to LogBackupDialog.onAction2. The listener number does not match the
 * handler number.
 */
final class CancelButtonAction implements ActionListener
{
	private LogBackupDialog owner;

// Constructors --------------------------------------------------------------

	CancelButtonAction(LogBackupDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.cancelButtonActionPerformed(event);
	}
}
