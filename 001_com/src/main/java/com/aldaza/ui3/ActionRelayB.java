package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EditorPanel.onActionPerformedB with its owner panel.
 */
final class ActionRelayB implements ActionListener {
	private EditorPanel owner;

	ActionRelayB(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditorPanel.onActionPerformedB(this.owner, e);
	}
}
