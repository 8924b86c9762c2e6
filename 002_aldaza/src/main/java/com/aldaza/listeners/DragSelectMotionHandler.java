package com.aldaza.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * mouse motion handler that forwards drags to DragSelectPanel
 */
final class DragSelectMotionHandler extends MouseMotionAdapter {
	private DragSelectPanel owner;

	/**
	 * Only drags are forwarded; plain mouse moves keep MouseMotionAdapter's empty default and are
	 * ignored.
	 */
	DragSelectMotionHandler(DragSelectPanel owner) {
		this.owner = owner;
	}

	/**
	 * reroute to a local method
	 */
	@Override
	public final void mouseDragged(MouseEvent event) {
		DragSelectPanel.handleMouseDragged(this.owner, event);
	}
}
