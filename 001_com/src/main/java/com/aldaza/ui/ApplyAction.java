package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to StreamSlotsDialog.addButtonActionPerformed for the dialog it was built
 * with.
 */
final class ApplyAction implements ActionListener
{

	ApplyAction(BasePanel streamchannelsdialog)
	{
		super();
		owner = streamchannelsdialog;
	}

	private BasePanel owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		owner.applyChanges();
	}
}
