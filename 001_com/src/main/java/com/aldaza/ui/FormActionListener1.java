package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AddRecordDialog.onAction2. The listener number does not match the
 * handler number.
 */
final class FormActionListener1 implements ActionListener
{
	private AddRecordDialog owner;

// Constructors --------------------------------------------------------------

	FormActionListener1(AddRecordDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.onAction2(event);
	}
}
