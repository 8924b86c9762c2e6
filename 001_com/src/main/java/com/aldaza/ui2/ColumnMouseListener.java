package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class ColumnMouseListener extends MouseAdapter {

	/** The CameraModeListener object to own the ColumnMouseListener object */
	private CameraModeListener owner;

	/**
	 * Create a ColumnMouseListener object with the owner of the ColumnMouseListener object.
	 * 
	 * @param owner
	 *            the CameraModeListener object to own the ColumnMouseListener object
	 */
	ColumnMouseListener(CameraModeListener owner) {
		// Press events go to mouseEventOperate and release events go to mouseReleaseOperate. Every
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
