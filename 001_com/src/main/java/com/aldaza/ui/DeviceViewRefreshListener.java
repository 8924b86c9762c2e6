/*
 * Forwards every action event to the static UserAccountDialog.onLocalUserTypeToggled, together
 * with the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewRefreshListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewRefreshListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onLocalUserTypeToggled(owner, actionEvent);
	}
}
