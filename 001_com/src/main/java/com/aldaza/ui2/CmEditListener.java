package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.getResetDevice and keeps no state.
 */
final class CmEditListener implements ActionListener
{
	CmEditListener(ActionTarget at)
	{
		this.at = at;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.at.getResetDevice(e);
	}
	private ActionTarget at;
}
