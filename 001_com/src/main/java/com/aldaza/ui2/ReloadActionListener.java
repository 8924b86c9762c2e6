package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener
{
	private PtzPanel owner;

	ReloadActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Reload clicks to PtzPanel.reload with the event.
		PtzPanel.reload(owner, actionevent);
	}
}
