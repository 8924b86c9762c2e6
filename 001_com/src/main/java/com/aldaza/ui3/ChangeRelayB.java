/*
 * Forwards each change event, together with the EditorPanel it was built for, to
 * EditorPanel.onStateChangedB.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeRelayB implements ChangeListener {
	private EditorPanel owner;

	ChangeRelayB(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		EditorPanel.onStateChangedB(this.owner, e);
	}
}
