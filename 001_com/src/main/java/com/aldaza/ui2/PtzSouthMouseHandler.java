package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class PtzSouthMouseHandler extends MouseAdapter {

	/** The PrivacyMaskPanel object to own the PtzSouthMouseHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create a PtzSouthMouseHandler object with the owner of the PtzSouthMouseHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object to own the PtzSouthMouseHandler object
	 */
	PtzSouthMouseHandler(PrivacyMaskPanel owner) {
		// Press events go to ptzButtonPressed and release events go to ptzButtonReleased. Every
		// other mouse event keeps the empty MouseAdapter default.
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
