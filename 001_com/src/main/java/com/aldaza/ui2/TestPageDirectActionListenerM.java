package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event straight to the owner's onTypeSelected handler.
 */
final class TestPageDirectActionListenerM implements ActionListener {
	private TestPageView owner;

	TestPageDirectActionListenerM(TestPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.onTypeSelected(e);
	}
}
