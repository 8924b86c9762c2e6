/*
 * Routes mode control action events to VideoSettingsPanel.modeActionPerformed, keeping the
 * handling inside the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeActionListener implements ActionListener {

	private VideoSettingsPanel owner;

	ModeActionListener(VideoSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {	
		owner.modeActionPerformed(e);
					
	}
}
