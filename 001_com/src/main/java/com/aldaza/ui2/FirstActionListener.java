package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's browseButtonActionPerformed handler.
 */
final class FirstActionListener implements ActionListener {
	private ModemDriverPanel owner;
	
	FirstActionListener(ModemDriverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.browseButtonActionPerformed(event);
	}
	
}
