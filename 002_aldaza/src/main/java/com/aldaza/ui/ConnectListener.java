/*
 * Forwards every action event it receives to the owning DashboardFrame's handleAction, which
 * decides what the event means.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectListener implements ActionListener
{
	private DashboardFrame outer;
	
	ConnectListener(DashboardFrame outer)
	{
		this.outer = outer;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		outer.handleAction(evt);
	}
	
}
