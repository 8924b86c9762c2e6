package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AddRecordDialog.onAction0. The listener number matches the handler
 * number.
 */
final class AddRecordSelectAllListener implements ActionListener
{
	private AddRecordDialog owner;

// Constructors --------------------------------------------------------------

	AddRecordSelectAllListener(AddRecordDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		AddRecordDialog.toggleAllDays(owner, event);
	}
}
