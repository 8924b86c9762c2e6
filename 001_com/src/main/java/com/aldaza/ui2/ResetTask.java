package com.aldaza.ui2;

/**
 * Command that tells the owning storage panel its data has loaded; always returns 0.
 */
final class ResetTask extends com.aldaza.codec.Command
{
	private StorageManagementPanel2 owner;

	ResetTask(StorageManagementPanel2 owner, Object source, String arg)
	{
		super(source, arg);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object result)
	{
		owner.onDataLoaded();
		return 0;
	}
}
