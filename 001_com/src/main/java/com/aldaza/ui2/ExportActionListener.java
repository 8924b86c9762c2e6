package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener
{
	private PtzPanel owner;

	ExportActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Export clicks to PtzPanel.exportSettings with the event.
		PtzPanel.exportSettings(owner, actionevent);
	}
}
