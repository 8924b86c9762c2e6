/*
 * Sends each action event unchanged to the dialog's installDefaultButtonActionPerformed handler,
 * using the dialog given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadioActionForwarder implements ActionListener {
	
	private AdvancedSettingDialog owner;
	
	RadioActionForwarder(AdvancedSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent window) {
		owner.installDefaultButtonActionPerformed(window);
	}
}
