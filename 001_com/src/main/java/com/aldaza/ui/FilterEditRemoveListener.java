package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter mode events to FilterEditDialog.handleModeChange for its owning dialog.
 */
final class FilterEditRemoveListener implements ActionListener {
	private FilterEditDialog owner;

	FilterEditRemoveListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.removeRadioActionPerformed(e);
	}
}
