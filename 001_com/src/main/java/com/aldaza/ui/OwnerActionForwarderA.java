package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's updateToolTip, passing the event unchanged.
 */
final class OwnerActionForwarderA implements ActionListener {

	private HintsPanel owner;

	OwnerActionForwarderA(final HintsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		owner.updateToolTip(evt);
	}
}
