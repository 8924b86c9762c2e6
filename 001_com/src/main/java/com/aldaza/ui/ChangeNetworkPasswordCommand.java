package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ChangeNetworkPasswordCommand extends Command
{
	final UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	ChangeNetworkPasswordCommand(UserAccountDialog owner, Object parent)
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

			// Sends the new password with the session token, then applies the account as type 1.
			// Nothing happens if the dialog is cancelled.
			owner.requestScheduler.addRequest(new ChangePasswordResultCallback(this, this),
				owner.sessionInfo.modeB, 9999999, password, null);
			UserAccountDialog.sendPasswordChange(owner, password, oldPassword, (byte)owner.userIndex, owner.accessLevel, (byte)1, (byte)1);
			owner.networkPassword = password;
		}
		
		return 0;
	}
}
