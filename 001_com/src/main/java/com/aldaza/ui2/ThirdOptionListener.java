package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	ThirdOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Third option click goes to the shared RecordingSettingsPanel.handleAction with the
		// event.
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
