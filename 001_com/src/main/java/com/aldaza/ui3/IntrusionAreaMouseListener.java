package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press and release to the owner's humanWidthSlider handlers. Other mouse events are
 * ignored.
 */
final class IntrusionAreaMouseListener extends MouseAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaMouseListener(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		owner.humanWidthSliderMousePressed(e);
	}
	
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.humanWidthSliderMouseReleased(e);
	}
}
