/*
 * Forwards every action event it receives to the owning DashboardFrame's handleAction, which
 * decides what the event means.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener2 implements ActionListener
{
	private DashboardFrame outer;
	
	ApplyListener2(DashboardFrame outer)
	{
		this.outer = outer;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		outer.handleAction(evt);
	}
	
}
