package com.aldaza.ui;

import com.aldaza.codec.Command;

final class RaidConfirmHandler extends Command
{
	private RaidSettingDialog owner;

// Constructors --------------------------------------------------------------

	RaidConfirmHandler(RaidSettingDialog owner, Object parent)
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
		if (cd.isConfirmed() && owner.session.getDeviceState().socketStatus.value == 2)
		{
			owner.sendRaidSetting();
		}	
		
		return 0;
	}
}
