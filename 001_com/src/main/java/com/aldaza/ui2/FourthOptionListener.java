package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourthOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	FourthOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Fourth option click goes to the shared RecordingSettingsPanel.handleAction with the
		// event.
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
