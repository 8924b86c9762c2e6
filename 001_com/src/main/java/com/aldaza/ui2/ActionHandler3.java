package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler3 implements ActionListener {
	
	private ServerInfoPanel owner;

	ActionHandler3(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Each action goes to ServerInfoPanel.access$300 for this owner.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg) {
		ServerInfoPanel.access$300(this.owner, arg);
	}
}
