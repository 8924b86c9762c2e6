/*
 * Forwards every action event to the static UserAccountDialog.onUserAccountToggled, together with
 * the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewResetListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewResetListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onUserAccountToggled(owner, actionEvent);
	}
}
