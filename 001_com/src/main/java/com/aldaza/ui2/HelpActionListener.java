package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpActionListener implements ActionListener
{
	private PtzPanel owner;

	HelpActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Download driver clicks to PtzPanel.downloadButtonActionPerformed with the event.
		owner.downloadButtonActionPerformed(actionevent);
	}
}
