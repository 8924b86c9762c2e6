package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse releases to the owner's refireMouseEvent; other mouse events are ignored.
 */
final class OwnerReleaseForwarderE extends MouseAdapter {

	private HintsPanel owner;

	OwnerReleaseForwarderE(final HintsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(final MouseEvent evt) {
		owner.hintCellClicked(evt);
	}
}
