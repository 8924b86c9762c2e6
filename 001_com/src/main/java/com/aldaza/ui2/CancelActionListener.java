package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener
{
	private PtzPanel owner;

	CancelActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Browse button clicks to PtzPanel.browseButtonActionPerformed with the event.
		owner.browseButtonActionPerformed(actionevent);
	}
}
