package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards add button events to MotionListPanel.handleAdd for its owning panel.
 */
final class PtzAddListener implements ActionListener {
	private PtzDriverDialog owner;

	PtzAddListener(PtzDriverDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PtzDriverDialog.addActionPerformed(owner, e);
	}
}
