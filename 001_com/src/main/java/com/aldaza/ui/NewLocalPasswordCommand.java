package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

final class NewLocalPasswordCommand extends Command
{
	private UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	NewLocalPasswordCommand(UserAccountDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object passwordChangeDialogObj)
	{
		PasswordChangeDialog cd = (PasswordChangeDialog)passwordChangeDialogObj;
		
		// On confirm, this stores the new local password and selects the first timeout option. On
		// cancel, it unticks the local user box.
		if (cd.isConfirmed())
		{
			owner.localPassword = (String)cd.tag;
			owner.changeLocalPasswordButton.setEnabled(owner.localUserTypeCheck.isSelected());
			owner.localTimeoutButtons[0].setSelected(true);
		}
		else
		{
			owner.localUserTypeCheck.setSelected(false);
		}
		
		// Runs on both paths, so the password button and the timeout panel always follow the
		// checkbox.
		owner.changeLocalPasswordButton.setEnabled(owner.localUserTypeCheck.isSelected());
		AppContext.setPanelEnabled(owner.localTimeoutPanel, owner.localUserTypeCheck.isSelected());
		
		return 0;
	}
}
