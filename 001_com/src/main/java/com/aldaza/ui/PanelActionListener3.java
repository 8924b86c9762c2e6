/*
 * Bridges the ActionListener callback to a static handler on ExportSettingsDialog, passing the
 * dialog stored at construction first and the event second, so the handler needs no listener
 * state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ExportSettingsDialog.startPressed.
 */
final class PanelActionListener3 implements ActionListener
{
	private ExportSettingsDialog owner;

// Constructors --------------------------------------------------------------

	PanelActionListener3(ExportSettingsDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ExportSettingsDialog.startPressed(owner, event);
	}
}
