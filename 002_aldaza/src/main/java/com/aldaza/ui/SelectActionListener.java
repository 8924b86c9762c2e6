/*
 * Relays select action events to VideoSettingsPanel.selectActionPerformed, so selection handling
 * stays inside that panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectActionListener implements ActionListener {

	private VideoSettingsPanel owner;

	SelectActionListener(VideoSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.selectActionPerformed(e);
	}
}
