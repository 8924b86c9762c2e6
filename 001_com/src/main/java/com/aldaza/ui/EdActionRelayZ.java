package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StreamSlotsDialog.debugButtonActionPerformed for the dialog it was
 * built with.
 */
final class EdActionRelayZ implements ActionListener
{

	EdActionRelayZ(StreamSlotsDialog streamchannelsdialog)
	{
		super();
		owner = streamchannelsdialog;
	}

	private StreamSlotsDialog owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		owner.backButton4ActionPerformed(actionevent);
	}
}
