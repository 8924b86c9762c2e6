package com.aldaza.ui2;

import java.awt.Color;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * On confirmation, marks an update as running, shows the updating text, disables auto activation
 * and starts status polling.
 */
final class AutoActivationConfirmCallback extends Command
{
	AutoActivationConfirmCallback(LicenseSettingPanel settings, Object param)
	{
		super(param);
		this.settings = settings;
	}

	@Override
	protected int handle(Object param)
	{
		ConfirmDialog dialog = (ConfirmDialog)param;
		
		if(dialog.isConfirmed())
		{
			settings.updating = true;
			settings.errorLabel.setVisible(true);
			settings.errorLabel.setForeground(Color.black);
			settings.errorLabel.setText(settings.strings.getString("updating_"));
			settings.autoActivationButton.setEnabled(false);
			// The status callback is scheduled with a delay of 1000 before the status request is
			// sent.
			settings.scheduler.addRequest(settings.licenseStatusCallback, null, 1000, null, null);
			settings.mainControl.multiPacket.setAlarmMode(false, (byte) 0);
			settings.connection.write(settings.mainControl.multiPacket);
		}
		
		return 0;
	}
	
	private LicenseSettingPanel settings;
}
