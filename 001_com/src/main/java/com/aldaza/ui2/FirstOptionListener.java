package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	FirstOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// First option click; all seven option listeners share handleAction, told apart by the
		// event.
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
