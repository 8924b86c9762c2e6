/*
 * Forwards every action event to the static UserAccountDialog.onVideoBackupToggled, together with
 * the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewCloseListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewCloseListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onVideoBackupToggled(owner, actionEvent);
	}
}
