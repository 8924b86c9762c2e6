package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on hint cell 31 to HintsPanel2.cellReleased.
 */
final class HintCell31MouseRelay extends MouseAdapter {
	private HintsPanel2 owner;

	HintCell31MouseRelay(HintsPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		HintsPanel2.cellReleased(owner, event);
	}
}
