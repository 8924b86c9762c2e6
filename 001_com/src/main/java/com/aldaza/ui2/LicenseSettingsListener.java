/*
 * Lets a DialbackSettingsPanel receive action events by keeping the panel given at construction.
 * Because the handler is static, the panel is passed to it explicitly with each event.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, unchanged, to DialbackSettingsPanel.onEnableToggled.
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
		DialbackSettingsPanel.onEnableToggled(settings, e);
	}
	
	private DialbackSettingsPanel settings;
}
