package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards edit button events to MotionListPanel.handleEdit for its owning panel.
 */
final class MotionListener2 implements ActionListener {
	private MotionListPanel owner;

	MotionListener2(MotionListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MotionListPanel.handleEdit(owner, e);
	}
}
