/*
 * Forwards every action event to the static UserAccountDialog.onSelectAllSwitches, together with
 * the UserAccountDialog stored when the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceViewSelectListener implements ActionListener {

	private UserAccountDialog owner;
	
	DeviceViewSelectListener(UserAccountDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		
		UserAccountDialog.onSelectAllSwitches(owner, actionEvent);
	}
}
