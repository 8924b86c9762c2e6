package com.aldaza.ui;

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
			String oldPassword = (String)cd.oldPassword;
			String password = (String)cd.newPassword;
			
			// Applies the account as type 0 and keeps the new value as the local password. Nothing
			// happens if the dialog is cancelled.
			owner.sessionHelper.changePassword(new PasswordChangeTask(this, this),
				owner.sessionInfo.sessionToken, 9999999, null, null);
			owner.applyAccount(oldPassword, password, (byte)owner.userIndex, (byte)0, owner.accessLevel, (byte)1);
			owner.localPassword = password;
		}
		
		return 0;
	}
}
