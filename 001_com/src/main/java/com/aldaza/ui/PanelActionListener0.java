/*
 * Bridges the ActionListener callback to a static handler on ExportSettingsDialog, passing the
 * dialog stored at construction as the first argument and the event second, so the handler needs
 * no listener state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ExportSettingsDialog.browsePressed.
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
		ExportSettingsDialog.browsePressed(owner, event);
	}
}
