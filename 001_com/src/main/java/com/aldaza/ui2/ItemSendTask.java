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
		// With at least one disk, request disk info, then add one table row per disk index
		// 0..count-1. The same record is refilled for each row.
		if ((count = owner.session.getDeviceState().diskList.count) > 0)
		{
			owner.scheduler.addRequest(owner.diskInfoCallback, owner.session.getDeviceState().diskListId, 9999999,
				(Object) null, (Object) null);
			for (int i = 0; i < count; i++)
			{
				owner.deviceSettings.diskRecord.setValue((byte) 1, (byte) i);
				((com.aldaza.ui.table.DiskTableModel) owner.diskTable.getTable().getModel()).add(owner.deviceSettings.diskRecord);
			}
		}
		else
			owner.waitingIconLabel.setVisible(false);
		return 0;
	}
}
