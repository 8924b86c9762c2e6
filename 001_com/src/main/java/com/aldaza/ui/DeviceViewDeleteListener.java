/*
 * Forwards every action event to the static UserAccountDialog.onChangeLocalPassword, together with
 * the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewDeleteListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewDeleteListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onChangeLocalPassword(owner, actionEvent);
	}
}
