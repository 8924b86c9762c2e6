/*
 * Forwards each mouse release, with its AdvancedVideoPanel owner, to
 * AdvancedVideoPanel.access$300; other mouse callbacks keep MouseAdapter's empty defaults.
 */
package com.aldaza.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseMouseAdapter3 extends MouseAdapter {
	private AdvancedVideoPanel owner;

	ReleaseMouseAdapter3(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void mouseReleased(MouseEvent mouseevent) {
		AdvancedVideoPanel.access$300(owner, mouseevent);
	}
}
