package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter mode events to FilterEditDialog.handleModeChange for its owning dialog.
 */
final class FilterModeListener implements ActionListener {
	private FilterEditDialog owner;

	FilterModeListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FilterEditDialog.handleModeChange(owner, e);
	}
}
