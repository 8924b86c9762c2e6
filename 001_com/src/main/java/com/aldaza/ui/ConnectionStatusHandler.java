package com.aldaza.ui;

final class ConnectionStatusHandler extends Command
{
	private RaidSettingDialog owner;

// Constructors --------------------------------------------------------------

	ConnectionStatusHandler(RaidSettingDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object dialogObj)
	{
		ConfirmDialog cd = (ConfirmDialog)dialogObj;
		
		// The RAID setting is sent only when the user answered yes and the connection is still up.
		if (cd.isConfirmed() && owner.mainWindow.connection.isConnected())
		{
			owner.sendRaidSetting();
		}	
		
		return 0;
	}
}
