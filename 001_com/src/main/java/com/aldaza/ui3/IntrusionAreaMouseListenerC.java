package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press and release to the owner's vehicleWidthSlider handlers. Other mouse events are
 * ignored.
 */
final class IntrusionAreaMouseListenerC extends MouseAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaMouseListenerC(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		owner.vehicleWidthSliderMousePressed(e);
	}
	
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.vehicleWidthSliderMouseReleased(e);
	}
}
