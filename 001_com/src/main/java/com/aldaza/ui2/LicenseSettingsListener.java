package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to DialbackSettingsPanel.applySettings.
 */
final class LicenseSettingsListener implements ActionListener
{
	LicenseSettingsListener(DialbackSettingsPanel settings)
	{
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		settings.applySettings(e);
	}
	
	private DialbackSettingsPanel settings;
}
