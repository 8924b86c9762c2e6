package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to NetworkCheckDialog.fixedIpCheckActionPerformed with its owner panel.
 */
final class NetworkFixedIpCheckListener implements ActionListener {
	private NetworkCheckDialog owner;

	NetworkFixedIpCheckListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkCheckDialog.fixedIpCheckActionPerformed(this.owner, e);
	}
}
