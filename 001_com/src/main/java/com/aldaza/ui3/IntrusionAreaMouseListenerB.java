/*
 * Mouse listener that routes press to humanHeightSliderMousePressed and release to
 * humanHeightSliderMouseReleased on its owner dialog; clicks, drags and moves are ignored.
 */
package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class IntrusionAreaMouseListenerB extends MouseAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaMouseListenerB(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		owner.humanHeightSliderMousePressed(e);
	}
	
	@Override
	public final void mouseReleased(MouseEvent e) {
		owner.humanHeightSliderMouseReleased(e);
	}
}
