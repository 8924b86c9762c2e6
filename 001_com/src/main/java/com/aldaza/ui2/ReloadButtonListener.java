package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadButtonListener implements ActionListener
{
	private SettingsPanel owner;

	ReloadButtonListener(SettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Reload clicks to SettingsPanel.reload with the event.
		SettingsPanel.reload(owner, actionevent);
	}
}
