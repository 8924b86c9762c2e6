package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ProductionControlPanel.confirmShutdown with the owner.
 */
final class ShutdownButtonListener implements ActionListener {
	
	private ProductionControlPanel owner;
	
	ShutdownButtonListener(ProductionControlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ProductionControlPanel.confirmShutdown(owner, e);
	}
}
