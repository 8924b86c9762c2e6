package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards press and release to the owner's vehicleHeightSlider handlers. Other mouse events are ignored.
 */
final class IntrusionAreaMouseListenerD extends MouseAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaMouseListenerD(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		owner.vehicleHeightSliderMousePressed(e);
	}
	
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.vehicleHeightSliderMouseReleased(e);
	}
}
