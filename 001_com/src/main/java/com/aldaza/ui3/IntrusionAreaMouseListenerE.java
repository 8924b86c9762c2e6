package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Press goes to bikeWidthSliderMousePressed and release to bikeWidthSliderMouseReleased. Other mouse events are
 * ignored.
 */
final class IntrusionAreaMouseListenerE extends MouseAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaMouseListenerE(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		owner.bikeWidthSliderMousePressed(e);
	}
	
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.bikeWidthSliderMouseReleased(e);
	}
}
