package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to NetworkCheckDialog.cancelButtonActionPerformed with its owner panel.
 */
final class NetworkCheckCancelListener implements ActionListener {
	private NetworkCheckDialog owner;

	NetworkCheckCancelListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkCheckDialog.cancelButtonActionPerformed(this.owner, e);
	}
}
