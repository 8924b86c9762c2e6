package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestRecordingListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	TestRecordingListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards the test button click to RecordingSettingsPanel.testRecording with its event.
		RecordingSettingsPanel.testRecording(owner, actionevent);
	}
}
