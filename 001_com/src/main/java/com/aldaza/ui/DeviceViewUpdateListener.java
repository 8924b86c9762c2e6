/*
 * Forwards every action event to the static UserAccountDialog.onSystemSettingsToggled, together
 * with the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewUpdateListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewUpdateListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onSystemSettingsToggled(owner, actionEvent);
	}
}
