package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.contrastSliderMouseReleased; other mouse events do nothing.
 */
final class ContrastSliderListener extends MouseAdapter {
	private VideoPropertyView owner;

	ContrastSliderListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.contrastSliderMouseReleased(owner, event);
	}
}
