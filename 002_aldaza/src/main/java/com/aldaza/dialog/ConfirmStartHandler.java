package com.aldaza.dialog;

import com.aldaza.codec.Command;

final class ConfirmStartHandler extends Command
{
	private UpgradeStatusTask owner;
	
// Constructors --------------------------------------------------------------
	
	ConfirmStartHandler(UpgradeStatusTask owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle()
	{
		// disconnect
		
		owner.upgrader.connection.stop();
		// Marks the panel idle again before the dialog closes.
		owner.upgrader.setIdle(true);
		owner.upgrader.done = true;
		
		owner.upgrader.finishUpgrade();
		
		return 0;
	}
}
