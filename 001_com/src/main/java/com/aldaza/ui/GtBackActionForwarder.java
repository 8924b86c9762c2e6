package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the back button action to HintsPanel2.backPerformed.
 */
final class GtBackActionForwarder implements ActionListener {
	private HintsPanel2 owner;

	GtBackActionForwarder(HintsPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		HintsPanel2.backPerformed(owner, event);
	}
}
