package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner through ServerInfoPanel.verifyRestorePassword.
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
		ServerInfoPanel.verifyRestorePassword(this.owner, event);
	}

	private ServerInfoPanel owner;
}
