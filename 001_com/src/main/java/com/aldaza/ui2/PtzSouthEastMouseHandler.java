package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class PtzSouthEastMouseHandler extends MouseAdapter {

	/** The PrivacyMaskPanel object to own the PtzSouthEastMouseHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create a PtzSouthEastMouseHandler object with the owner of the PtzSouthEastMouseHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object to own the PtzSouthEastMouseHandler object
	 */
	PtzSouthEastMouseHandler(PrivacyMaskPanel owner) {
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
