/*
 * Routes the Yes button's action events to ConfirmDialog.yesButtonActionPerformed, which sets the
 * dialog's done flag to true and hides the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class YesButtonListener implements ActionListener {

	private ConfirmDialog owner;

	YesButtonListener(final ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		owner.yesButtonActionPerformed(evt);
	}
}
