package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's showPreviousButtonActionPerformed handler.
 */
final class IntrusionAreaActionListener implements ActionListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaActionListener(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showPreviousButtonActionPerformed(e);
	}
}
