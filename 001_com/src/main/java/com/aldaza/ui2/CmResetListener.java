package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ServerInfoPanel.showScheduleRestartDialog and keeps no state.
 */
final class CmResetListener implements ActionListener
{
	CmResetListener(ServerInfoPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.showScheduleRestartDialog(this.owner, e);
	}
	private ServerInfoPanel owner;
}
