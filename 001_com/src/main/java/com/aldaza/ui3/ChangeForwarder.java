package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PushActionDialog.stopModeChanged with its owner panel.
 */
final class ChangeForwarder implements ChangeListener {
	private PushActionDialog owner;

	ChangeForwarder(PushActionDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		PushActionDialog.stopModeChanged(this.owner, e);
	}
}
