/*
 * Hands Refresh button events to FtpPanel.refreshActionPerformed, which carries out the actual
 * work.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
	
	private FtpPanel owner;

	RefreshActionListener(FtpPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.refreshActionPerformed(e);
	}
}
