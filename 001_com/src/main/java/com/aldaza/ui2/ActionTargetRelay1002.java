package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes events the same way as ActionTargetRelay100, to ServerInfoPanel.startFirmwareUpgrade.
 */
final class ActionTargetRelay1002 implements ActionListener {
	private ServerInfoPanel owner;
	
	ActionTargetRelay1002(ServerInfoPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ServerInfoPanel.startFirmwareUpgrade(owner, e);
	}
}
