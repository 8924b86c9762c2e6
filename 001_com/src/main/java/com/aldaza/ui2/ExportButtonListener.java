package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportButtonListener implements ActionListener
{
	private SettingsPanel owner;

	ExportButtonListener(SettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Export clicks to SettingsPanel.exportSettings with the event.
		SettingsPanel.exportSettings(owner, actionevent);
	}
}
