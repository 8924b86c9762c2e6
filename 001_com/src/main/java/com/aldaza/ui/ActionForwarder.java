/*
 * Turns a Swing action callback into a call on the owning AdvancedSettingDialog, handing each
 * event unchanged to saveButtonActionPerformed.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
	
	private AdvancedSettingDialog owner;
	
	ActionForwarder(AdvancedSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent window) {
		owner.saveButtonActionPerformed(window);
	}
}
