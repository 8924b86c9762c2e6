/*
 * Passes each key-release event, with the stored PortSettingPanel, to PortSettingPanel.access$400;
 * other key events fall to KeyAdapter's empty methods.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseForwarder extends KeyAdapter {
	private PortSettingPanel owner;

	KeyReleaseForwarder(PortSettingPanel panel) {
		owner = panel;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		PortSettingPanel.access$400(owner, event);
	}
}
