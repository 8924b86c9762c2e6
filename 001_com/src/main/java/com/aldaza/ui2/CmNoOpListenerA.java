package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts action events and does nothing with them.
 */
final class CmNoOpListenerA implements ActionListener
{
	CmNoOpListenerA(ServerInfoPanel at)
	{
		this.at = at;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		
	}

	private ServerInfoPanel at;

}
