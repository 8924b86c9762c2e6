package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AddRecordDialog.onAction1. The listener number does not match the
 * handler number.
 */
final class FormActionListener2 implements ActionListener
{
	private AddRecordDialog owner;

// Constructors --------------------------------------------------------------

	FormActionListener2(AddRecordDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.onAction1(event);
	}
}
