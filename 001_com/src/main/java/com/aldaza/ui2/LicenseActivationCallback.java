/*
 * Refreshes the owner panel's license table after new data arrives, resetting its context and
 * column sizes. It then queues an LEApplyTask on the request scheduler and sends command byte 48
 * over the panel's connection.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.table.LicenseTableModel;

final class LicenseActivationCallback extends Command
{
	LicenseActivationCallback(LicenseSettingPanel settings, Object src)
	{
		super(src);
		this.owner = settings;
	}
	
	@Override
	protected int handle(Object data)
	{
		LicenseTableModel infoModel = (LicenseTableModel) this.owner.licenseTable.getTable().getModel();
		
		infoModel.fireTableDataChanged();
		this.owner.licenseTable.setContext(this.owner.session);
		this.owner.licenseTable.adjustColumnSizes(0, 0, false);

		// The scheduler is fetched from the session only when the panel has none, then cached on
		// the panel.
		if(this.owner.scheduler == null)
			this.owner.scheduler = this.owner.session.getRequestScheduler();
		
		this.owner.scheduler.addRequest(new LEApplyTask(this, this), 
				this.owner.settingsHolder.cameraCount, 9999999, null, null);	
		this.owner.mainControl.commandPacket.sendByte((byte) 48);
		this.owner.connection.write(this.owner.mainControl.commandPacket);

		return 0;
	}
	
	final LicenseSettingPanel owner;
}
