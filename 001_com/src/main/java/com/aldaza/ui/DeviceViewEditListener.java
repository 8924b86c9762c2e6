/*
 * Forwards every action event to the static UserAccountDialog.onNetworkUserTypeToggled, together
 * with the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewEditListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewEditListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onNetworkUserTypeToggled(owner, actionEvent);
	}
}
