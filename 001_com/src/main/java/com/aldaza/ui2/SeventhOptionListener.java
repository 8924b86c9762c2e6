/*
 * Routes action events, with the owning panel, to the static RecordingSettingsPanel.handleAction;
 * SecondOptionListener routes to that same handler.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeventhOptionListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	SeventhOptionListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		RecordingSettingsPanel.handleAction(owner, actionevent);
	}
}
