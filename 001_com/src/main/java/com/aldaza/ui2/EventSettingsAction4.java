package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner through ServerInfoPanel.startFirmwareUpgrade.
 */
final class EventSettingsAction4 implements ActionListener
{
	EventSettingsAction4(ServerInfoPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ServerInfoPanel.startFirmwareUpgrade(this.owner, event);
	}

	private ServerInfoPanel owner;
}
