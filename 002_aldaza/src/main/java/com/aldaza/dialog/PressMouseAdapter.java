/*
 * Mouse adapter holding an AdvancedVideoPanel whose mousePressed override does nothing, like the
 * other MouseAdapter callbacks it inherits.
 */
package com.aldaza.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressMouseAdapter extends MouseAdapter {
	private AdvancedVideoPanel owner;

	PressMouseAdapter(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void mousePressed(MouseEvent mouseevent) {
	}
}
