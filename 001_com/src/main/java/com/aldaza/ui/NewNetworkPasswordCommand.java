package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

final class NewNetworkPasswordCommand extends Command
{
	private UserAccountDialog owner;	

// Constructors --------------------------------------------------------------

	NewNetworkPasswordCommand(UserAccountDialog owner, Object parent)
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
			owner.networkPassword = (String)cd.tag;
			owner.changeNetworkPasswordButton.setEnabled(owner.networkUserTypeCheck.isSelected());
			
			// The remote timeout panel is touched only when the server supports feature 589892.
			// Otherwise it is left as it is.
			if (owner.serverInfo.cameraCount.isChannelSet(589892))
			{
				AppContext.setPanelEnabled(owner.remoteTimeoutPanel, true);
				owner.remoteTimeoutButtons[0].setSelected(true);
			}
		}
		else
		{
			// Cancelling unticks the network user box and, where the feature is supported,
			// disables the remote timeout panel.
			owner.networkUserTypeCheck.setSelected(false);
			
			if (owner.serverInfo.cameraCount.isChannelSet(589892))
			{
				AppContext.setPanelEnabled(owner.remoteTimeoutPanel, false);
			}
		}
		
		return 0;
	}
}
