package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event straight to ControlPanel.access$100 with the owner.
 */
final class ControlPanelRelay100 implements ActionListener {
	
	private ControlPanel owner;
	
	ControlPanelRelay100(ControlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ControlPanel.access$100(owner, e);
	}
}
