package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to NetworkCheckDialog.okButtonActionPerformed with its owner panel.
 */
final class NetworkCheckOkListener implements ActionListener {
	private NetworkCheckDialog owner;

	NetworkCheckOkListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkCheckDialog.okButtonActionPerformed(this.owner, e);
	}
}
