package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getSchedule and keeps no state.
 */
final class CmSortListener implements ActionListener
{
	CmSortListener(ActionTarget at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.at.getSchedule(e);
	}
	private ActionTarget at;
}
