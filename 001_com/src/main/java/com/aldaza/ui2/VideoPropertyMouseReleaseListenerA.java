package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.onMouseReleaseA; other mouse events do nothing.
 */
final class VideoPropertyMouseReleaseListenerA extends MouseAdapter {
	private VideoPropertyView owner;

	VideoPropertyMouseReleaseListenerA(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.onMouseReleaseA(owner, event);
	}
}
