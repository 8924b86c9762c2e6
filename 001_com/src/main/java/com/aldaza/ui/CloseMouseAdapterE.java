package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Same forwarding as CloseMouseAdapterA: releases go to ProgressDialog.jLabel5MouseReleased.
 */
final class CloseMouseAdapterE extends MouseAdapter {
	private ProgressDialog owner;
	CloseMouseAdapterE(ProgressDialog owner){
		super();
		this.owner=owner;
	}

	public final void mouseReleased(MouseEvent evt){
		owner.jLabel5MouseReleased(evt);
	}
}
