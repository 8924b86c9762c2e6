/*
 * Background task whose execute casts its argument to VetoFlag and sets vetoed when the owning
 * ValidatingPanel fails isInputValid; it never clears the flag and returns 0.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class CheckedAction extends BackgroundTask
{
	private ValidatingPanel owner;

	CheckedAction(ValidatingPanel owner_, Object obj, String action_)
    {
        super(obj, action_);
        owner = owner_;
    }

	@Override
	protected final int execute(Object obj)
    {
		VetoFlag flag = (VetoFlag)obj;
		
        if(!ValidatingPanel.isInputValid(owner))
        {
        	flag.vetoed = true;
        }

        return 0;
    }
}
