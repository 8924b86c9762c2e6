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
		if ((count = owner.deviceState.diskList.count) > 0)
		{
			owner.dataLoader.requestInfo(owner.diskInfoCallback, owner.deviceState.diskListId, 9999999,
				(Object) null, (Object) null);
			for (int i = 0; i < count; i++)
			{
				owner.diskStore.diskRecord.setValue((byte) 1, (byte) i);
				owner.diskTableModel.add(owner.diskStore.diskRecord);
			}
		}
		else
			owner.waitingIconLabel.setVisible(false);
		return 0;
	}
}
