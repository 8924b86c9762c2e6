/*
 * Action listener that keeps the ServerInfoPanel it was given but does nothing with any action
 * event it receives.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventSettingsNoOpAction implements ActionListener
{
	EventSettingsNoOpAction(ServerInfoPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
	}

	private ServerInfoPanel owner;
}
