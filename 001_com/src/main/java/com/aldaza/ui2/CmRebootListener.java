package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ServerInfoPanel.verifyRestorePassword and keeps no state.
 */
final class CmRebootListener implements ActionListener
{
	CmRebootListener(ServerInfoPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.verifyRestorePassword(this.owner, e);
	}
	private ServerInfoPanel owner;
}
