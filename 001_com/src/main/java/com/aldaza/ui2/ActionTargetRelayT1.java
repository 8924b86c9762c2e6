/*
 * Forwards every action event it receives, unchanged, to onTypeSelected on the TestPageView given
 * at construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetRelayT1 implements ActionListener {
	private TestPageView owner;

	ActionTargetRelayT1(TestPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.onTypeSelected(e);
	}
}
