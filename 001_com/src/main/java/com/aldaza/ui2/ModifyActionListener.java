package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes events the same way as ActionTargetRelay100, to NetworkModeSettingsPanel.chooseSharedNetwork.
 */
final class ModifyActionListener implements ActionListener {
	private NetworkModeSettingsPanel owner;
	
	ModifyActionListener(NetworkModeSettingsPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		NetworkModeSettingsPanel.chooseSharedNetwork(owner, e);
	}
}
