package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EditorPanel.onActionPerformedD with its owner panel.
 */
final class ActionRelayD implements ActionListener {
	private EditorPanel owner;

	ActionRelayD(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditorPanel.onActionPerformedD(this.owner, e);
	}
}
