/*
 * Sends each action event, with the server info panel it holds, to
 * ServerInfoPanel.startFirmwareUpgrade.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionForwarder implements ActionListener {
	private ServerInfoPanel m;

	PanelActionForwarder(ServerInfoPanel m) {
		this.m = m;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ServerInfoPanel.startFirmwareUpgrade(this.m, e);
	}
}
