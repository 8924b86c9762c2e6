/*
 * Relays Cancel button events to PortSettingPanel.cancelActionPerformed, leaving all of the cancel
 * handling to the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	
	private PortSettingPanel owner;
	
	CancelListener(PortSettingPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.cancelActionPerformed(e);
	}

}
