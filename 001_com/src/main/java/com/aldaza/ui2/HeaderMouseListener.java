package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class HeaderMouseListener extends MouseAdapter {

	/** The CameraModeListener object which owns the HeaderMouseListener object */
	private CameraModeListener owner;

	/**
	 * Create a HeaderMouseListener object with the owner of the HeaderMouseListener object.
	 * 
	 * @param owner
	 *            the CameraModeListener object which owns the HeaderMouseListener object
	 */
	HeaderMouseListener(CameraModeListener owner) {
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
		owner.mouseEventOperate(e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.mouseReleaseOperate(e);
	}
}
