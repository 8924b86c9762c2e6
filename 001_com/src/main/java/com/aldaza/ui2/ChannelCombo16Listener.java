package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChannelCombo16Listener implements ActionListener
{
	private RecordingSettingsPanel owner;

	ChannelCombo16Listener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// A channel combo click goes to the shared RecordingSettingsPanel.channelComboActionPerformed with the
		// event.
		RecordingSettingsPanel.channelComboActionPerformed(owner, actionevent);
	}
}
