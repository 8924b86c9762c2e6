package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to TestPageView.onStartClicked with the owner.
 */
final class StartButtonListener implements ActionListener {
	
	private TestPageView owner;
	
	StartButtonListener(TestPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		TestPageView.onStartClicked(owner, e);
	}
}
