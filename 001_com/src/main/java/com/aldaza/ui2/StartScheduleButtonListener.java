package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartScheduleButtonListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	StartScheduleButtonListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards the test button click to RecordingSettingsPanel.startScheduleButtonActionPerformed with its event.
		RecordingSettingsPanel.startScheduleButtonActionPerformed(owner, actionevent);
	}
}
