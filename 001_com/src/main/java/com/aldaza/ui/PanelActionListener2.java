package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ExportSettingsDialog.onAction1. The listener number does not match the
 * handler number.
 */
final class PanelActionListener2 implements ActionListener
{
	private ExportSettingsDialog owner;

// Constructors --------------------------------------------------------------

	PanelActionListener2(ExportSettingsDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ExportSettingsDialog.access$100(owner, event);
	}
}
