package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.onMouseReleaseB; other mouse events do nothing.
 */
final class VideoPropertyMouseReleaseListenerB extends MouseAdapter {
	private VideoPropertyView owner;

	VideoPropertyMouseReleaseListenerB(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.onMouseReleaseB(owner, event);
	}
}
