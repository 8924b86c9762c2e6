package com.aldaza.ui4;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MaskGridMouseListener extends MouseAdapter{

	private MaskGridPanel gridPanel;

	MaskGridMouseListener(final MaskGridPanel p){
		this.gridPanel = p;
	}
	
	public final void mousePressed(MouseEvent e){
		MaskGridPanel.handlePress(this.gridPanel, e);
	}

	public final void mouseReleased(MouseEvent e){
		MaskGridPanel.handleRelease(this.gridPanel, e);
	}

}
