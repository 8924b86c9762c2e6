package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener
{
	private PtzPanel owner;

	ImportActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Import clicks to PtzPanel.importSettings with the event.
		PtzPanel.importSettings(owner, actionevent);
	}
}
