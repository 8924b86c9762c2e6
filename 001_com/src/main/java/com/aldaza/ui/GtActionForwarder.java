/*
 * Passes each action event it receives to the static HintsPanel2.swapPerformed, together with the
 * panel given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GtActionForwarder implements ActionListener
{
	private HintsPanel2 owner;

	GtActionForwarder(HintsPanel2 panel)
	{
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		HintsPanel2.swapPerformed(owner, event);
	}
}
