/*
 * Routes an action event to ZoneSettingsDialog.handleCancel, together with the dialog instance
 * supplied when this relay was built.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayTwo implements ActionListener {
	private ZoneSettingsDialog owner;
	
	ActionRelayTwo(ZoneSettingsDialog zoneSettingsDialog) {
		owner = zoneSettingsDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		ZoneSettingsDialog.handleCancel(owner, actionevent);
	}
}
