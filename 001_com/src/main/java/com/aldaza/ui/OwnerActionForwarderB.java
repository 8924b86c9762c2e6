package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's refireActionEvent, passing the event unchanged.
 */
final class OwnerActionForwarderB implements ActionListener {

	private HintsPanel owner;

	OwnerActionForwarderB(final HintsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		owner.refireActionEvent(evt);
	}
}
