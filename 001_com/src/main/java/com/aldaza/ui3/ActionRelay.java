package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EditorPanel.onActionPerformed with its owner panel.
 */
final class ActionRelay implements ActionListener {
	private EditorPanel owner;

	ActionRelay(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		EditorPanel.onActionPerformed(this.owner, e);
	}
}
