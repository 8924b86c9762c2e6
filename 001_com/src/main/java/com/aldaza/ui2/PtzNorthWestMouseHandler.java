package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class PtzNorthWestMouseHandler extends MouseAdapter {

	/** The PrivacyMaskPanel object which owns the PtzNorthWestMouseHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create a PtzNorthWestMouseHandler object with the owner of the PtzNorthWestMouseHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object which owns the PtzNorthWestMouseHandler object
	 */
	PtzNorthWestMouseHandler(PrivacyMaskPanel owner) {
		// Only press and release events are forwarded, to mouseEventOperate and
		// mouseReleaseOperate. Clicks, enters and exits keep the empty MouseAdapter defaults.
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// The event is passed on unchanged.
		PrivacyMaskPanel.ptzButtonPressed(owner, e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		PrivacyMaskPanel.ptzButtonReleased(owner, e);
	}
}
