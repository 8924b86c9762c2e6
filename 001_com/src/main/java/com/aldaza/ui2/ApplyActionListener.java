package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener
{
	private PtzPanel owner;

	ApplyActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Apply button clicks to PtzPanel.apply with the event.
		PtzPanel.apply(owner, actionevent);
	}
}
