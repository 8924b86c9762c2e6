package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to NetworkCheckDialog.internetCheckActionPerformed with its owner panel.
 */
final class NetworkInternetCheckListener implements ActionListener {
	private NetworkCheckDialog owner;

	NetworkInternetCheckListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkCheckDialog.internetCheckActionPerformed(this.owner, e);
	}
}
