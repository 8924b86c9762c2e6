package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StreamSlotsDialog.addButtonActionPerformed for the dialog it was built
 * with.
 */
final class StreamSlotsAddRelay implements ActionListener
{

	StreamSlotsAddRelay(StreamSlotsDialog streamchannelsdialog)
	{
		super();
		owner = streamchannelsdialog;
	}

	private StreamSlotsDialog owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		StreamSlotsDialog.addButtonActionPerformed(owner, actionevent);
	}
}
