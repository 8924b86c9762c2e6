/*
 * Accepts action events and does nothing with them, keeping only a reference to a ServerInfoPanel.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CmNoOpListenerB implements ActionListener
{
	CmNoOpListenerB(ServerInfoPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		
	}

	private ServerInfoPanel owner;
}
