package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to profileButtonActionPerformed, just as ThirdActionListener does.
 */
final class FourthActionListener implements ActionListener {
	private ModemDriverPanel owner;
	
	FourthActionListener(ModemDriverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.profileButtonActionPerformed(event);
	}
	
}
