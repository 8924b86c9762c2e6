/*
 * Forwards every action event to the static UserAccountDialog.onRecordingToggled, together with
 * the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewHideListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewHideListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onRecordingToggled(owner, actionEvent);
	}
}
