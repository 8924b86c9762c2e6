/*
 * Relays Apply button events to PortSettingPanel.applyActionPerformed, so the panel holds all of
 * the handling logic.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener {
	
	private PortSettingPanel owner;
	
	ApplyListener(PortSettingPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.applyActionPerformed(e);
	}

}
