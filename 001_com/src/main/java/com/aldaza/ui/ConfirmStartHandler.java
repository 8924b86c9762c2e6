package com.aldaza.ui;

final class ConfirmStartHandler extends Command
{
	private UpgradeStatusHandler owner;
	
// Constructors --------------------------------------------------------------
	
	ConfirmStartHandler(UpgradeStatusHandler owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle()
	{
		// disconnect
		
		owner.upgrader.deviceConnection.connection.disconnect();
		// Hands the now disconnected connection to the status view, then marks the panel busy
		// before the dialog closes.
		owner.upgrader.statusView.setConnection(owner.upgrader.deviceConnection.connection);
		FirmwareUpgradePanel.setBusy(owner.upgrader, true);
		
		owner.upgrader.closeDialog();
		
		return 0;
	}
}
