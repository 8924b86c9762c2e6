/*
 * Forwards each Apply action event to the owning FtpPanel's applyActionPerformed, unchanged.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener {
	private FtpPanel owner;

	ApplyActionListener(FtpPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.applyActionPerformed(e);
	}
}
