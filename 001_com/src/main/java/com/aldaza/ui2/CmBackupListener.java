package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getLog and keeps no state.
 */
final class CmBackupListener implements ActionListener
{
	CmBackupListener(ActionTarget at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.at.getLog(e);
	}
	private ActionTarget at;
}
