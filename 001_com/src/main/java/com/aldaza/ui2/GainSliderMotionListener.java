package com.aldaza.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse moves to VideoPropertyView.gainSliderMouseDragged; drags do nothing.
 */
final class GainSliderMotionListener extends MouseMotionAdapter {
	private VideoPropertyView owner;

	GainSliderMotionListener(VideoPropertyView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseMoved(MouseEvent event) {
		VideoPropertyView.gainSliderMouseDragged(owner, event);
	}
}
