package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ZoomOutMouseHandler extends MouseAdapter {
	
	private PrivacyMaskPanel owner;

	ZoomOutMouseHandler(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	/**
	 * A press goes to zoomButtonPressed and a release to zoomButtonReleased of the owner, each with its event.
	 */
	@Override
	public final void mousePressed(MouseEvent arg) {
		PrivacyMaskPanel.zoomButtonPressed(this.owner, arg);
	}

	@Override
	public final void mouseReleased(MouseEvent arg) {
		PrivacyMaskPanel.zoomButtonReleased(this.owner, arg);
	}
}
