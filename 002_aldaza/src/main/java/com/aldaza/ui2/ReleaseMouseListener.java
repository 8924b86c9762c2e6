/*
 * Forwards mouse-release events to MotionSettingsDialog.access$100; other mouse events use
 * MouseAdapter's empty defaults and are ignored.
 */
package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseMouseListener extends MouseAdapter {

	private MotionSettingsDialog owner;

	ReleaseMouseListener(MotionSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		MotionSettingsDialog.access$100(owner, e);
	}
}
