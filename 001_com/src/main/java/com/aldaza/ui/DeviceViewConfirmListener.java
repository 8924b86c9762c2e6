/*
 * Forwards every action event to the static UserAccountDialog.onChangeNetworkPassword, together
 * with the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewConfirmListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewConfirmListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onChangeNetworkPassword(owner, actionEvent);
	}
}
