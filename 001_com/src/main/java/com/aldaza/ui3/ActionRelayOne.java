/*
 * Routes an action event to ZoneSettingsDialog.handleOk, together with the dialog instance
 * supplied when this relay was built.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayOne implements ActionListener {
	private ZoneSettingsDialog owner;
	
	ActionRelayOne(ZoneSettingsDialog zoneSettingsDialog) {
		owner = zoneSettingsDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		ZoneSettingsDialog.handleOk(owner, actionevent);
	}
}
