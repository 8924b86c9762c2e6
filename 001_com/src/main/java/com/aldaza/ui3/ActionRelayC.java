package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EditorPanel.onActionPerformedC with its owner panel.
 */
final class ActionRelayC implements ActionListener {
	private EditorPanel owner;

	ActionRelayC(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditorPanel.onActionPerformedC(this.owner, e);
	}
}
