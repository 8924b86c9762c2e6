package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards remove button events to MotionListPanel.handleRemove for its owning panel.
 */
final class PtzCancelListener implements ActionListener {
	private PtzDriverDialog owner;

	PtzCancelListener(PtzDriverDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PtzDriverDialog.cancelActionPerformed(owner, e);
	}
}
