package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards edit button events to MotionListPanel.handleEdit for its owning panel.
 */
final class EditorOwner implements ActionListener {
	private PtzDriverDialog owner;

	EditorOwner(PtzDriverDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PtzDriverDialog.browseActionPerformed(owner, e);
	}
}
