package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cancel button actions to LicensePlateSettingPanel.cancelButtonActionPerformed.
 */
final class SecuritySwitchCancelListener implements ActionListener
{
	private SecuritySwitchDialog owner;
	SecuritySwitchCancelListener(SecuritySwitchDialog owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {owner.onCancelClicked(e);}
}
