package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that forwards mouse press and release events to its owner.
 */
final class TableMouseListener extends MouseAdapter {

	/** The CameraModeListener object to own the TableMouseListener object */
	private CameraModeListener owner;

	/**
	 * Create a TableMouseListener object with the owner of the TableMouseListener object.
	 * 
	 * @param owner
	 *            the CameraModeListener object to own the TableMouseListener object
	 */
	TableMouseListener(CameraModeListener owner) {
		// Press events go to mouseEventOperate and release events go to mouseReleaseOperate. Other
		// mouse events keep the empty MouseAdapter defaults.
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
