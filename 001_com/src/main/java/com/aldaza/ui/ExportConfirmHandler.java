package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ExportConfirmHandler extends Command
{
	final ExportSettingsDialog owner;

// Constructors --------------------------------------------------------------

	ExportConfirmHandler(ExportSettingsDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object dialogObj)
	{
		ConfirmDialog dialog = (ConfirmDialog)dialogObj;
		// A yes answer maps to 1 and any other answer to 0. The value goes into the channel mask
		// request.
		byte includeVideos = 0;
		
		if (dialog.isConfirmed())
		{
			includeVideos = 1;
		}
		
		// The task runner is fetched once and then reused on every later call.
		if (owner.requestScheduler == null)
		{
			owner.requestScheduler = owner.session.getRequestScheduler();
		}
		
		owner.requestScheduler.addRequest(new BackupExportTask(this, this), owner.deviceState.sessionKey, 9999999, null, null);		
		owner.commandSender.channel.setMask(owner.selectionMaskLow, owner.selectionMaskHigh, includeVideos);
		owner.connection.write(owner.commandSender.channel);
		
		return 0;
	}
}
