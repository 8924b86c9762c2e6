/*
 * Passes Test button events to FtpPanel.testActionPerformed, keeping a reference to the panel only
 * for that purpose.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestActionListener implements ActionListener {
	
	private FtpPanel owner;

	TestActionListener(FtpPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.testActionPerformed(e);
	}
}
