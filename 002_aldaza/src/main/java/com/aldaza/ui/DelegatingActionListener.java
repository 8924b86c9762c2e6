/*
 * Forwards each action event it receives, together with the panel given at construction, to the
 * static VideoSettingsPanel.handleAction, so that one handler can serve that panel's controls.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener {

	private VideoSettingsPanel target;

	DelegatingActionListener(VideoSettingsPanel panel) {
		this.target = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		VideoSettingsPanel
				.handleAction(target, event);
	}

}
