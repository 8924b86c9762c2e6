package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ChangeLocalPasswordCommand extends Command
{
	final UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	ChangeLocalPasswordCommand(UserAccountDialog owner, Object parent)
	{
		super(parent);

		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object passwordChangeDialogObj)
	{
		PasswordChangeDialog cd = (PasswordChangeDialog)passwordChangeDialogObj;
		
		if (cd.isConfirmed())
		{
			String oldPassword = (String)cd.payload;
			String password = (String)cd.tag;
			
			// Applies the account as type 0 and keeps the new value as the local password. Nothing
			// happens if the dialog is cancelled.
			owner.requestScheduler.addRequest(new PasswordChangeTask(this, this),
				owner.sessionInfo.modeB, 9999999, null, null);
			UserAccountDialog.sendPasswordChange(owner, password, oldPassword, (byte)owner.userIndex, owner.accessLevel, (byte)0, (byte)1);
			owner.localPassword = password;
		}
		
		return 0;
	}
}
