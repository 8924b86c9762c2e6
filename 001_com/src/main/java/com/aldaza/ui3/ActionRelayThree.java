/*
 * Routes an action event to ZoneSettingsDialog.handleAction, together with the dialog instance
 * supplied when this relay was built.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayThree implements ActionListener {
	private ZoneSettingsDialog owner;
	
	ActionRelayThree(ZoneSettingsDialog zoneSettingsDialog) {
		owner = zoneSettingsDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		ZoneSettingsDialog.handleAction(owner, actionevent);
	}
}
