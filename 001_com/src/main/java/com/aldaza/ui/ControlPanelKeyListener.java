package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every key press on to passwordKeyPressed of the owning dialog.
 */
final class ControlPanelKeyListener extends KeyAdapter {
	
	private NetworkSettingsDialog owner;
	
	ControlPanelKeyListener(NetworkSettingsDialog ownerParam) {
		
		owner = ownerParam;
	}
	
	@Override
	public final void keyPressed(KeyEvent keyEvent) {

		NetworkSettingsDialog.passwordKeyPressed(owner, keyEvent);
	}
}
