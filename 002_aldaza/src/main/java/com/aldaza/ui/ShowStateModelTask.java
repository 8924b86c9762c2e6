/*
 * Marks the VetoFlag passed in as vetoed when the DashboardFrame is not locked; when the frame is
 * locked the flag is left unchanged.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ShowStateModelTask extends BackgroundTask
{
	private DashboardFrame outer;
	
	ShowStateModelTask(DashboardFrame outer, Object source, String outcome)
	{
		super(source, outcome);
		this.outer = outer;
	}

	@Override
	protected final int execute(Object evt)
	{
		VetoFlag record = (VetoFlag)evt;
		if (!outer.isLocked())
			record.vetoed  = true;
		
		return 0;
	}
}
