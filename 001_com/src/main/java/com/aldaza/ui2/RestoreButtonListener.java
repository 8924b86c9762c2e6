package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ProductionControlPanel.confirmSystemRestore with the owner.
 */
final class RestoreButtonListener implements ActionListener {
	
	private ProductionControlPanel owner;
	
	RestoreButtonListener(ProductionControlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ProductionControlPanel.confirmSystemRestore(owner, e);
	}
}
