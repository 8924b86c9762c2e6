/*
 * Command run after a MessageDialog closes; if the user confirmed it, lockAccessDefaults is called
 * on the owning UserAccountDialog with true, otherwise nothing changes.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class MainPanelEnableHandler extends Command
{
	private UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	MainPanelEnableHandler(UserAccountDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object messageDialogObj)
	{
		// The argument must be a MessageDialog, or this cast throws ClassCastException.
		MessageDialog md = (MessageDialog)messageDialogObj;
		
		if (md.isConfirmed())
		{
			UserAccountDialog.lockAccessDefaults(owner, true);
		}
			
		return 0;
	}
}
