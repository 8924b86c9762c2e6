/*
 * Routes the No button's action events to ConfirmDialog.noButtonActionPerformed, which sets the
 * dialog's done flag to false and hides the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoButtonListener implements ActionListener {

	private ConfirmDialog owner;

	NoButtonListener(final ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		owner.noButtonActionPerformed(evt);
	}
}
