package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner through ActionTarget.access$600.
 */
final class EventSettingsAction8 implements ActionListener
{
	EventSettingsAction8(ServerInfoPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ServerInfoPanel.access$600(this.owner, event);
	}

	private ServerInfoPanel owner;
}
