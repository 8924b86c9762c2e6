/*
 * Sets enabled on the SettingsHolder passed as the second argument when the DashboardFrame is not
 * locked; a locked frame leaves it unchanged.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ShowStateTask extends BackgroundTask
{
	private DashboardFrame outer;

	ShowStateTask(DashboardFrame outer, Object source, String outcome)
	{
		super(source, outcome);
		this.outer = outer;
	}
	
	@Override
	protected final int execute(Object source, Object evt)
	{
		SettingsHolder record = (SettingsHolder)evt;
		if (!outer.isLocked())
			record.enabled = true;

		return 0;
	}
}
