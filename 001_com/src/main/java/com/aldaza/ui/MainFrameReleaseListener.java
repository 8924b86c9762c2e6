package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on a slot to MainFrame.slotMouseReleased.
 */
final class MainFrameReleaseListener extends MouseAdapter {
	private MainFrame owner;

	MainFrameReleaseListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		owner.slotMouseReleased(event);
	}
}
