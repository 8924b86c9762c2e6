/*
 * Passes each action event it receives straight to swapButtonActionPerformed on the
 * StreamSlotsDialog given when it was built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EdActionForwarder implements ActionListener
{
	private StreamSlotsDialog owner;

	EdActionForwarder(StreamSlotsDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.swapButtonActionPerformed(event);
	}
}
