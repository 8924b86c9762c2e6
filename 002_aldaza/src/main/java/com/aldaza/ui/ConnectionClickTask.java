/*
 * Runs connectionClick on the HddManagePanel only when the ConfirmDialog source was confirmed and
 * the session's server state is active; otherwise it does nothing, returning 0 either way.
 */
package com.aldaza.ui;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

final class ConnectionClickTask extends BackgroundTask
{
	private HddManagePanel outer;
	
	ConnectionClickTask(HddManagePanel outer, Object source)
	{
		super(source);
		this.outer = outer;
	}

	@Override
	protected final int execute(Object source)
	{
		ConfirmDialog dialog = (ConfirmDialog)source;
		if (dialog.isConfirmed() && outer.session.serverState.isActive())
			outer.connectionClick();
		
		return 0;
	}
}
