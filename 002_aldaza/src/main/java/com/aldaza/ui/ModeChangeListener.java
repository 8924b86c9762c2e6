/*
 * Sends mode-change action events on to PortSettingPanel.modeChangeActionPerformed without
 * inspecting or altering them.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeChangeListener implements ActionListener {
	
private PortSettingPanel owner;
	
	ModeChangeListener(PortSettingPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.modeChangeActionPerformed(e);
	}
	
}
