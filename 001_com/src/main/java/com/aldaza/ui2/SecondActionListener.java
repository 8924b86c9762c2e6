package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's testButtonActionPerformed handler.
 */
final class SecondActionListener implements ActionListener {
	private ModemDriverPanel owner;
	
	SecondActionListener(ModemDriverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.testButtonActionPerformed(event);
	}
	
}
