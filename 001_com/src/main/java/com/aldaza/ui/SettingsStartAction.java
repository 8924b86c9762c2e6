package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes each action event to the owning SettingsDialog's okButtonActionPerformed handler.
 */
final class SettingsStartAction implements ActionListener {
	private SettingsDialog owner;
	SettingsStartAction(SettingsDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.okButtonActionPerformed(evt);
	}
}
