/*
 * Forwards each mouse release, with its AdvancedVideoPanel owner, to
 * AdvancedVideoPanel.access$1200; other mouse callbacks keep MouseAdapter's empty defaults.
 */
package com.aldaza.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseMouseAdapter1 extends MouseAdapter {
	private AdvancedVideoPanel owner;
	
	ReleaseMouseAdapter1(AdvancedVideoPanel secondvideopane) {
		this.owner = secondvideopane;
	}

	@Override
	public final void mouseReleased(MouseEvent mouseevent) {
		AdvancedVideoPanel.access$1200(owner, mouseevent);
	}
}
