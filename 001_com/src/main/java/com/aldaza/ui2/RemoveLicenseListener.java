package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to LicenseSettingPanel.access$100.
 */
final class RemoveLicenseListener implements ActionListener
{
	RemoveLicenseListener(LicenseSettingPanel settings)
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
