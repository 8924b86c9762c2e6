package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SixthOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	SixthOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Sixth option click goes to the shared RecordingSettingsPanel.handleAction with the
		// event.
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
