/*
 * Background task whose two-argument execute casts its second argument to SettingsHolder and sets
 * enabled to true when the owning ValidatingPanel fails isInputValid; it never clears that flag
 * and returns 0.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class CheckedValueAction extends BackgroundTask
{

	private ValidatingPanel owner;

	CheckedValueAction(ValidatingPanel owner_, Object obj, String action_)
    {
        super(obj, action_);
        owner = owner_;
    }

	@Override
	protected final int execute(Object obj, Object obj1)
    {
		SettingsHolder holder = (SettingsHolder)obj1;
		
        if(!ValidatingPanel.isInputValid(owner))
        {
        	holder.enabled = true;
        }

        return 0;
    }
}
