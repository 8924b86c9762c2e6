package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getResetDevice and keeps no state.
 */
final class CmSaveListener implements ActionListener
{
	CmSaveListener(ServerInfoPanel at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.verifyRestorePassword(this.at, e);
	}
	private ServerInfoPanel at;
}
