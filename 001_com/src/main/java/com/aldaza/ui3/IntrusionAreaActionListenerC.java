package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's saveChangesCheckBoxActionPerformed.
 */
final class IntrusionAreaActionListenerC implements ActionListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaActionListenerC(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.saveChangesCheckBoxActionPerformed(e);
	}
}
