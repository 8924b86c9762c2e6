package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getSchedule and keeps no state.
 */
final class CmSortListener implements ActionListener
{
	CmSortListener(ServerInfoPanel at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.showScheduleRestartDialog(this.at, e);
	}
	private ServerInfoPanel at;
}
