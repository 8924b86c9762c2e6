package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getLog and keeps no state.
 */
final class CmAlarmListener implements ActionListener
{
	CmAlarmListener(ServerInfoPanel at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.showLogBackupDialog(this.at, e);
	}
	private ServerInfoPanel at;
}
