package com.aldaza.ui;

import com.aldaza.codec.Command;

final class UserAccountRightHandler extends Command
{
	private UserAccountDialog owner;
	
// Constructors --------------------------------------------------------------

	UserAccountRightHandler(UserAccountDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object messageDialogObj)
	{
		MessageDialog md = (MessageDialog)messageDialogObj;
		
		// Calls onAction9 with true only when the message dialog was confirmed. A dismissal
		// changes nothing.
		if (md.isConfirmed())
		{
			UserAccountDialog.lockFullAccess(owner, true);
		}
			
		return 0;
	}
}
