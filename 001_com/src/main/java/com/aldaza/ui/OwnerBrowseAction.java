package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes each action event to the owning ProgressDialog's browse button handler.
 */
final class OwnerBrowseAction implements ActionListener {
	private ProgressDialog owner;
	OwnerBrowseAction(ProgressDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.browseButtonActionPerformed(evt);
	}
}
