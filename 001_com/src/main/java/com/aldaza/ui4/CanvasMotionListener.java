/*
 * Forwards each mouse drag to the grid panel's onMouseDragged; plain moves use the adapter's empty
 * default.
 */
package com.aldaza.ui4;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasMotionListener extends MouseMotionAdapter{

	private MaskGridPanel gridPanel;

	CanvasMotionListener(final MaskGridPanel p){
		this.gridPanel = p;
	}
	
	public final void mouseDragged(MouseEvent e){
		this.gridPanel.onMouseDragged(e);
	}

}
