package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AddRecordDialog.onAction2. The listener number does not match the
 * handler number.
 */
final class AddRecordOkListener implements ActionListener
{
	private AddRecordDialog owner;

// Constructors --------------------------------------------------------------

	AddRecordOkListener(AddRecordDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		AddRecordDialog.confirm(owner, event);
	}
}
