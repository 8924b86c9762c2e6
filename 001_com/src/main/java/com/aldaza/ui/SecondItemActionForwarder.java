/*
 * Routes each action event to vaRadioActionPerformed, the same dialog handler used by the first-
 * and third-item forwarders.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondItemActionForwarder implements ActionListener {
	
	private AdvancedSettingDialog owner;
	
	SecondItemActionForwarder(AdvancedSettingDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent window) {
		owner.vaRadioActionPerformed(window);
	}
}
