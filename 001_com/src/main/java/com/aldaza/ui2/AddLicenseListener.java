package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to LicenseSettingPanel.access$000.
 */
final class AddLicenseListener implements ActionListener
{
	AddLicenseListener(LicenseSettingPanel settings)
	{
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		LicenseSettingPanel.access$000(settings, e);
	}
	
	private LicenseSettingPanel settings;
}
