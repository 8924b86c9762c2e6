package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on a hint cell to HintsPanel.hintCellClicked.
 */
final class HintCellListener8 extends MouseAdapter {
	private HintsPanel owner;

	HintCellListener8(HintsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		owner.hintCellClicked(event);
	}
}
