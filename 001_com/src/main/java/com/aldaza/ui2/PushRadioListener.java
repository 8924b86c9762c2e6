package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's onTypeSelected.
 */
final class PushRadioListener implements ActionListener {
	private TestPageView owner;

	PushRadioListener(TestPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.onTypeSelected(e);
	}
}
