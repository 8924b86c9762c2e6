package com.aldaza.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse drags to VideoPropertyView.gainSliderMouseDragged; plain moves do nothing.
 */
final class GainSliderMotionListener extends MouseMotionAdapter {
	private VideoPropertyView owner;

	GainSliderMotionListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseDragged(MouseEvent event) {
		VideoPropertyView.gainSliderMouseDragged(owner, event);
	}
}
