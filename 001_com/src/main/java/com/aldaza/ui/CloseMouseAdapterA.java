/*
 * Routes each mouse release to SwapGridPanel.handleCellClick, passing along the panel given at
 * construction and the event.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseMouseAdapterA extends MouseAdapter {
	private SwapGridPanel owner;
	CloseMouseAdapterA(SwapGridPanel owner){
		super();
		this.owner=owner;
	}

	public final void mouseReleased(MouseEvent evt){
		SwapGridPanel.handleCellClick(owner, evt);
	}
}
