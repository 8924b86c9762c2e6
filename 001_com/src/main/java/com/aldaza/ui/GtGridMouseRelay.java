package com.aldaza.ui;

import java.awt.event.MouseAdapter;

/**
 * Mouse listener of the grid container itself. Only the cells select a camera
 * (HintsPanel2.cellReleased casts the source to VideoPanel), so events on the grid between
 * the cells do nothing.
 */
final class GtGridMouseRelay extends MouseAdapter {
	private HintsPanel2 owner;

	GtGridMouseRelay(HintsPanel2 owner) {
		this.owner = owner;
	}
}
