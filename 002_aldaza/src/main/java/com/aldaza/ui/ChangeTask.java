/*
 * Background task that casts its source to a PasswordDialog and calls change on the HddManagePanel
 * only when the password check passes, always returning 0.
 */
package com.aldaza.ui;

import com.aldaza.dialog.PasswordDialog;
import com.aldaza.task.BackgroundTask;

final class ChangeTask extends BackgroundTask
{
	private HddManagePanel outer;
	
	ChangeTask(HddManagePanel outer, Object source)
	{
		super(source);
		this.outer = outer;
	}

	@Override
	protected final int execute(Object source)
	{
		PasswordDialog dialog = (PasswordDialog)source;
		if (dialog.checkPassword())
			outer.change();

		return 0;
	}
}
