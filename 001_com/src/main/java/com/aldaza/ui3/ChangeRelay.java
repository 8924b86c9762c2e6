package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to EditorPanel.onStateChanged with its owner panel.
 */
final class ChangeRelay implements ChangeListener {
	private EditorPanel owner;

	ChangeRelay(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		EditorPanel.onStateChanged(this.owner, e);
	}
}
