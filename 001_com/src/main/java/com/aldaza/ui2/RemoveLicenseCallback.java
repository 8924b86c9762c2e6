package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.TokenEntry;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.table.LicenseTableModel;

/**
 * Once the confirm dialog closes, removes the license that belongs to the selected row.
 */
final class RemoveLicenseCallback extends Command
{
	RemoveLicenseCallback(LicenseSettingPanel settings, Object param)
	{
		super(param);
		this.settings = settings;
	}

	@Override
	protected int handle(Object param)
	{
		// The parameter must be a ConfirmDialog, otherwise the cast throws ClassCastException.
		ConfirmDialog dialog = (ConfirmDialog)param;
		
		// Nothing happens when the user declines.
		if(dialog.isConfirmed())
		{
			this.settings.licenseTable.getTable().getModel();
			byte index = LicenseTableModel.toLicenseKey(this.settings.selectedRow);
			TokenEntry licensekey = (TokenEntry) settings.resourceHolder.ftpState.entries.get((int) index);
			// If the selected row has no license entry, this logs and returns without removing
			// anything.
			if(licensekey == null)
			{
				System.out.println("Error get License info");
				
				return 0;
			}
			byte[] key = (licensekey.key);
			LicenseSettingPanel.access$600(settings, (byte) 2, key);
		}
		
		return 0;
	}
	
	private LicenseSettingPanel settings;
}
