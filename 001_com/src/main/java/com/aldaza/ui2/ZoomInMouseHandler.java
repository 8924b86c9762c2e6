package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse press and release to PrivacyMaskPanel's static handlers. Clicks, moves and
 * drags do nothing.
 */
final class ZoomInMouseHandler extends MouseAdapter {
	private PrivacyMaskPanel owner;

	ZoomInMouseHandler(PrivacyMaskPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		PrivacyMaskPanel.zoomButtonPressed(owner, event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		PrivacyMaskPanel.zoomButtonReleased(owner, event);
	}

}
