package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to TestPageView.access$200 with the owner.
 */
final class TestPageRelay200 implements ActionListener {
	
	private TestPageView owner;
	
	TestPageRelay200(TestPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		TestPageView.access$200(owner, e);
	}
}
