package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to LicenseSettingPanel.cancelSettings.
 */
final class AsCancelListener implements ActionListener
{
	AsCancelListener(LicenseSettingPanel settings)
	{
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		LicenseSettingPanel.access$100(settings, e);
	}
	
	private LicenseSettingPanel settings;
}
