package com.aldaza.ui2;

final class ItemSendTask extends com.aldaza.codec.Command
{
	private StorageManagementPanel2 owner;

	ItemSendTask(StorageManagementPanel2 owner, Object source, String arg)
	{
		super(source, arg);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object result)
	{
		int count;
		// With at least one disk, wait for the disk records, then ask for each disk index
		// 0..count-1. The same command packet is refilled for each disk.
		if ((count = owner.deviceSettings.netDiskTotal.value) > 0)
		{
			owner.scheduler.addRequest(owner.diskInfoCallback, owner.deviceSettings.spareNetDiskSetting, 9999999,
				null, null);
			for (int i = 0; i < count; i++)
			{
				owner.mainControl.commandPacket.sendCode87Enable((byte) 1, (byte) i);
				owner.socketConnection.write(owner.mainControl.commandPacket);
			}
		}
		else
			owner.waitingIconLabel.setVisible(false);
		return 0;
	}
}
