package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes profile combo selections to StreamProfileDialog.profileComboActionPerformed.
 */
final class StartActionForwarder implements ActionListener {
	private StreamProfileDialog owner;

	StartActionForwarder(StreamProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.profileComboActionPerformed(event);
	}
}
