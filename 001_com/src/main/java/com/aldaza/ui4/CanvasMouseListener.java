package com.aldaza.ui4;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasMouseListener extends MouseAdapter{

	private MaskGridPanel gridPanel;

	CanvasMouseListener(final MaskGridPanel p){
		this.gridPanel = p;
	}
	
	public final void mousePressed(MouseEvent e){
		this.gridPanel.onMousePressed(e);
	}

	public final void mouseReleased(MouseEvent e){
		this.gridPanel.onMouseReleased(e);
	}

}
