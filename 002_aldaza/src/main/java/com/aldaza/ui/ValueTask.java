/*
 * Unboxes the second argument as an Integer and selects that index on the panel's selector; a null
 * or non-Integer argument throws instead.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ValueTask extends BackgroundTask
{
	private ThreeGModemPanel outer;
	
	ValueTask(ThreeGModemPanel outer, Object source)
	{
		super(source);
		this.outer = outer;
	}
	@Override
	protected final int execute(Object source, Object gameSettings)
	{
		int i = (Integer)gameSettings;
		
		outer.selector.select(i);
				
		return 0;
	}
}
