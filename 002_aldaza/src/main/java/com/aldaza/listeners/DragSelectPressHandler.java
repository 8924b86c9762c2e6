package com.aldaza.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * mouse listener that forwards presses and releases to DragSelectPanel
 */
final class DragSelectPressHandler extends MouseAdapter {
	private DragSelectPanel owner;

	/**
	 * Only press and release are forwarded. Clicks, enter and exit keep MouseAdapter's empty
	 * defaults, and drags come through DragSelectMotionHandler.
	 */
	DragSelectPressHandler(DragSelectPanel owner) {
		this.owner = owner;
	}

	/**
	 * reroute to local event
	 */
	@Override
	public final void mousePressed(MouseEvent event) {
		DragSelectPanel.handleMousePressed(this.owner, event);
	}

	/**
	 * reroute to local event
	 */
	@Override
	public final void mouseReleased(MouseEvent event) {
		DragSelectPanel.handleMouseReleased(this.owner, event);
	}
}
