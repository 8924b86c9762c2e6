/*
 * Each mouse release is forwarded with the owning SwapGridPanel to SwapGridPanel.handleCellClick;
 * nothing else happens here.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseMouseAdapterC extends MouseAdapter {
	private SwapGridPanel owner;
	CloseMouseAdapterC(SwapGridPanel owner){
		super();
		this.owner=owner;
	}

	public final void mouseReleased(MouseEvent evt){
		SwapGridPanel.handleCellClick(owner, evt);
	}
}
