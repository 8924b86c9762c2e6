package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EditorPanel.onActionPerformedE with its owner panel.
 */
final class ActionRelayE implements ActionListener {
	private EditorPanel owner;

	ActionRelayE(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditorPanel.onActionPerformedE(this.owner, e);
	}
}
