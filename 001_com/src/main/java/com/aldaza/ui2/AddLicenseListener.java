package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unlike most event actions here, forwards to LicenseSettingPanel.access$000, not access$100.
 */
final class AddLicenseListener implements ActionListener
{
	AddLicenseListener(LicenseSettingPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		LicenseSettingPanel.access$000(this.owner, event);
	}

	private LicenseSettingPanel owner;
}
