package com.aldaza.ui;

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
			String oldPassword = (String)cd.oldPassword;
			String password = (String)cd.newPassword;

			// Sends the new password with the session token, then applies the account as type 1.
			// Nothing happens if the dialog is cancelled.
			owner.sessionHelper.changePassword(new ChangePasswordResultCallback(this, this),
				owner.sessionInfo.sessionToken, 9999999, password, null);
			owner.applyAccount(oldPassword, password, (byte)owner.userIndex, (byte)1, owner.accessLevel, (byte)1);
			owner.networkPassword = password;
		}
		
		return 0;
	}
}
