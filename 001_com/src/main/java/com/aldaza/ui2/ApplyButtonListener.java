package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyButtonListener implements ActionListener
{
	private SettingsPanel owner;

	ApplyButtonListener(SettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Apply button clicks to SettingsPanel.apply with the event.
		SettingsPanel.apply(owner, actionevent);
	}
}
