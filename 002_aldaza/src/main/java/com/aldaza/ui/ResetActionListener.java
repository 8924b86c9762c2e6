/*
 * Forwards Reset action events to FtpPanel.resetActionPerformed; the listener only holds its
 * owning panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
	
	private FtpPanel owner;

	ResetActionListener(FtpPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.resetActionPerformed(e);
	}
}
