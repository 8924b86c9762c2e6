package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards remove button events to MotionListPanel.handleRemove for its owning panel.
 */
final class MotionListener1 implements ActionListener {
	private MotionListPanel owner;

	MotionListener1(MotionListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionListPanel.handleRemove(owner, e);
	}
}
