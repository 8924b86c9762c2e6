/*
 * Forwards each change event, together with the EditorPanel it was built for, to
 * EditorPanel.onStateChangedC.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeRelayC implements ChangeListener {
	private EditorPanel owner;

	ChangeRelayC(EditorPanel owner) {
		this.owner=owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		EditorPanel.onStateChangedC(this.owner, e);
	}
}
