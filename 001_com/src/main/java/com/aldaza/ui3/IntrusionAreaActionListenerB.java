package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's DialogActionPerformedC handler.
 */
final class IntrusionAreaActionListenerB implements ActionListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaActionListenerB(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.DialogActionPerformedC(e);
	}
}
