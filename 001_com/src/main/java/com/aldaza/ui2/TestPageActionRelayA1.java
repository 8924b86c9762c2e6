/*
 * Hands each action event, together with the TestPageView given at construction, to the static
 * TestPageView.handleActionA method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestPageActionRelayA1 implements ActionListener {
	private TestPageView owner;

	TestPageActionRelayA1(TestPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		TestPageView.handleActionA(owner, e);
	}
}
