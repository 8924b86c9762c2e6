/*
 * Command run when an import reply arrives; it takes the outcome from the shared deviceState of
 * the task's dialog (owner.owner). On success it writes the flushed main control channel to the
 * connection and shows a restart message; on failure it shows a warning dialog. The dialog is
 * hidden on both paths.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ImportFinishedHandler extends Command
{
	private RefreshTask owner;

// Constructors --------------------------------------------------------------

	ImportFinishedHandler(RefreshTask owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object responseObj, Object pendingRequestObj)
	{
		// Success comes from deviceState.importResult, not from responseObj or pendingRequestObj.
		if (owner.owner.deviceState.importResult.value)
		{
			owner.owner.mainControl.channel.flush();
			owner.owner.connection.write(owner.owner.mainControl.channel);
			owner.owner.session.showMessage(owner.owner.bundle.getString("information"),
				owner.owner.bundle.getString("import_finished_server_restart_now_please_close_the_browser"));
		}
		else
		{
			MessageDialog dialog = new MessageDialog(owner.owner.session, owner.owner.bundle.getString("warning"), 
				owner.owner.bundle.getString("import_fail"), null);
			owner.owner.session.dialogs.show(dialog);
		}
		
		owner.owner.setVisible(false);
		
		return 0;
	}
}
