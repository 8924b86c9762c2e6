/*
 * Background task that ignores both of its arguments, calls reset on the ThreeGModemPanel's
 * controller and returns 0.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ResetTask extends BackgroundTask
{
	private ThreeGModemPanel outer;
	
	ResetTask(ThreeGModemPanel outer, Object source)
	{
		super(source);
		this.outer = outer;
	}
	
	@Override
	protected final int execute(Object source, Object gameSettings)
	{
		outer.controller.reset();

		return 0;
	}
}
