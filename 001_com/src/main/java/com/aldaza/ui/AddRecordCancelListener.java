package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AddRecordDialog.onAction1. The listener number does not match the
 * handler number.
 */
final class AddRecordCancelListener implements ActionListener
{
	private AddRecordDialog owner;

// Constructors --------------------------------------------------------------

	AddRecordCancelListener(AddRecordDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		AddRecordDialog.cancel(owner, event);
	}
}
