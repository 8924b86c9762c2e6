package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on hint cell 30 to HintsPanel2.cellReleased.
 */
final class HintCell30MouseRelay extends MouseAdapter {
	private HintsPanel2 owner;

	HintCell30MouseRelay(HintsPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		HintsPanel2.cellReleased(owner, event);
	}
}
