package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ExportSettingsDialog.onAction3. The listener number does not match the
 * handler number.
 */
final class PanelActionListener0 implements ActionListener
{
	private ExportSettingsDialog owner;

// Constructors --------------------------------------------------------------

	PanelActionListener0(ExportSettingsDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ExportSettingsDialog.access$300(owner, event);
	}
}
