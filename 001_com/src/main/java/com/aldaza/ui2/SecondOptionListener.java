/*
 * Routes action events, with the owning panel, to the static RecordingSettingsPanel.handleAction;
 * SeventhOptionListener routes to that same handler.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	SecondOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
