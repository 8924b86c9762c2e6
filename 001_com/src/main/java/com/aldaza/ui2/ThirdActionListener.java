package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's profileButtonActionPerformed handler.
 */
final class ThirdActionListener implements ActionListener {
	private ModemDriverPanel owner;
	
	ThirdActionListener(ModemDriverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.profileButtonActionPerformed(event);
	}
	
}
