package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes each action event to the owning SettingsDialog's okButtonActionPerformed handler.
 */
final class ProgressOkListener implements ActionListener {
	private ProgressDialog owner;
	ProgressOkListener(ProgressDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		ProgressDialog.handleOkAction(owner, evt);
	}
}
