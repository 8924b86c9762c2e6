package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes each action event to the owning ProgressDialog's okButtonActionPerformed handler.
 */
final class OwnerStartAction implements ActionListener {
	private ProgressDialog owner;
	OwnerStartAction(ProgressDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.okButtonActionPerformed(evt);
	}
}
