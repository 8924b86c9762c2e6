package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class PtzNorthMouseHandler extends MouseAdapter {

	/** The PrivacyMaskPanel object to own the PtzNorthMouseHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create a PtzNorthMouseHandler object with the owner of the PtzNorthMouseHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object to own the PtzNorthMouseHandler object
	 */
	PtzNorthMouseHandler(PrivacyMaskPanel owner) {
		// Press events go to ptzButtonPressed and release events go to ptzButtonReleased.
		// Clicks, moves and drags keep the empty MouseAdapter defaults.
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
