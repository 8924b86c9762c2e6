/*
 * Passes Cancel action events straight to FtpPanel.cancelActionPerformed; the listener keeps no
 * state beyond its owner.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

	private FtpPanel owner;

	CancelActionListener(FtpPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelActionPerformed(e);
	}
}
