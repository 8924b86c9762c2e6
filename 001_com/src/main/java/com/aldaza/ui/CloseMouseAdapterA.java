package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse release to ProgressDialog.jLabel5MouseReleased; other mouse events do nothing.
 */
final class CloseMouseAdapterA extends MouseAdapter {
	private ProgressDialog owner;
	CloseMouseAdapterA(ProgressDialog owner){
		super();
		this.owner=owner;
	}

	public final void mouseReleased(MouseEvent evt){
		owner.jLabel5MouseReleased(evt);
	}
}
