package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener implements ActionListener
{
	private SettingsPanel owner;

	ImportButtonListener(SettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Import clicks to SettingsPanel.importSettings with the event.
		SettingsPanel.importSettings(owner, actionevent);
	}
}
