package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to LicenseSettingPanel.access$100 with the owner.
 */
final class RemoveLicenseListener implements ActionListener {
	private LicenseSettingPanel owner;
	
	RemoveLicenseListener(LicenseSettingPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		LicenseSettingPanel.access$100(owner, e);
	}
}
