package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button actions to LicensePlateSettingPanel.okButtonActionPerformed.
 */
final class SecuritySwitchOkListener implements ActionListener
{
	private SecuritySwitchDialog owner;
	SecuritySwitchOkListener(SecuritySwitchDialog owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {owner.onOkClicked(e);}
}
