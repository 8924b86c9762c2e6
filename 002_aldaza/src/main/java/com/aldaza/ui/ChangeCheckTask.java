/*
 * Background task that casts its source to a PasswordDialog and calls changeCheck on the
 * HddManagePanel only when the password check passes, always returning 0.
 */
package com.aldaza.ui;

import com.aldaza.dialog.PasswordDialog;
import com.aldaza.task.BackgroundTask;

final class ChangeCheckTask extends BackgroundTask
{
	private HddManagePanel outer;
	
	ChangeCheckTask(HddManagePanel outer, Object source)
	{
		super(source);
		this.outer = outer;
	}

	@Override
	protected final int execute(Object source)
	{
		PasswordDialog dialog = (PasswordDialog)source;
		if (dialog.checkPassword())
			outer.changeCheck();

		return 0;
	}
}
