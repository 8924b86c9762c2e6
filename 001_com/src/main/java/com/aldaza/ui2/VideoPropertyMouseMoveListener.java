package com.aldaza.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse moves to VideoPropertyView.onMouseMove; drags do nothing.
 */
final class VideoPropertyMouseMoveListener extends MouseMotionAdapter {
	private VideoPropertyView owner;

	VideoPropertyMouseMoveListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseMoved(MouseEvent event) {
		VideoPropertyView.onMouseMove(owner, event);
	}
}
