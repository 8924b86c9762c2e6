package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to NetworkCheckDialog.linkSpeedCheckActionPerformed with its owner panel.
 */
final class NetworkLinkSpeedCheckListener implements ActionListener {
	private NetworkCheckDialog owner;

	NetworkLinkSpeedCheckListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkCheckDialog.linkSpeedCheckActionPerformed(this.owner, e);
	}
}
