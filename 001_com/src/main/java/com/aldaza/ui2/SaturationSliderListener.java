package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to VideoPropertyView.saturationSliderMouseReleased; other mouse events do nothing.
 */
final class SaturationSliderListener extends MouseAdapter {
	private VideoPropertyView owner;

	SaturationSliderListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		VideoPropertyView.saturationSliderMouseReleased(owner, event);
	}
}
