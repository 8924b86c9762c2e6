package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Receives action events and does nothing with them.
 */
final class EventSettingsNoOpAction implements ActionListener
{
	EventSettingsNoOpAction(ActionTarget owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
	}

	private ActionTarget owner;
}
