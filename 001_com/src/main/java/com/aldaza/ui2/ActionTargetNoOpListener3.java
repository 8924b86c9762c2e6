/*
 * Takes a ServerInfoPanel owner and ignores every action event it receives, changing no state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetNoOpListener3 implements ActionListener {
	private ServerInfoPanel owner;
	
	ActionTargetNoOpListener3(ServerInfoPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {}
}
