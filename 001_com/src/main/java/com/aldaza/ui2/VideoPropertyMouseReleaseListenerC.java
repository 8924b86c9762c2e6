package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.onMouseReleaseC; other mouse events do nothing.
 */
final class VideoPropertyMouseReleaseListenerC extends MouseAdapter {
	private VideoPropertyView owner;

	VideoPropertyMouseReleaseListenerC(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.onMouseReleaseC(owner, event);
	}
}
