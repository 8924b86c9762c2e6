/*
 * Hands each action event unchanged to the dialog's vaInfoDefaultButtonActionPerformed handler.
 * The dialog reference is set only in the constructor.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning dialog.
 */
final class FieldActionForwarder implements ActionListener {

	private AdvancedSettingDialog owner;
	
	FieldActionForwarder(AdvancedSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent window) {
		owner.vaInfoDefaultButtonActionPerformed(window);
	}
}
