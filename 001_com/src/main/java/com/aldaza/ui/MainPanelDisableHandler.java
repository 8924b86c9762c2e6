package com.aldaza.ui;

final class MainPanelDisableHandler extends Command
{
	private UserAccountDialog owner;
	
// Constructors --------------------------------------------------------------

	MainPanelDisableHandler(UserAccountDialog owner, Object parent)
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
			owner.onAction9(true);
		}
			
		return 0;
	}
}
