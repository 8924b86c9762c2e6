package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ServerInfoPanel.showLogBackupDialog and keeps no state.
 */
final class CmRemoveListener implements ActionListener
{
	CmRemoveListener(ServerInfoPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ServerInfoPanel.showLogBackupDialog(this.owner, e);
	}
	private ServerInfoPanel owner;
}
