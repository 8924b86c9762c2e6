package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to LicenseSettingPanel.access$200.
 */
final class AutoActivationListener implements ActionListener
{
	AutoActivationListener(LicenseSettingPanel settings)
	{
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		LicenseSettingPanel.access$200(settings, e);
	}
	
	private LicenseSettingPanel settings;
}
