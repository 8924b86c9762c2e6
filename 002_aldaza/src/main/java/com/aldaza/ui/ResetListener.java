/*
 * Forwards every action event it receives to the owning DashboardFrame's handleReset, which
 * decides what to do with it.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener
{
	private DashboardFrame outer;
	
	ResetListener(DashboardFrame outer)
	{
		this.outer = outer;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		outer.handleReset(evt);
	}
	
}
