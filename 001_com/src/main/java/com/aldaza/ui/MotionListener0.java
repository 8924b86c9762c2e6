package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards add button events to MotionListPanel.handleAdd for its owning panel.
 */
final class MotionListener0 implements ActionListener {
	private MotionListPanel owner;

	MotionListener0(MotionListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionListPanel.handleAdd(owner, e);
	}
}
