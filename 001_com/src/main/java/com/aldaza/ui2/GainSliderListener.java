package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.gainSliderMouseReleased; other mouse events do nothing.
 */
final class GainSliderListener extends MouseAdapter {
	private VideoPropertyView owner;

	GainSliderListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.gainSliderMouseReleased(owner, event);
	}
}
