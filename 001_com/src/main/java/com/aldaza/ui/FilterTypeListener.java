package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter type events to FilterEditDialog.handleTypeChange for its owning dialog.
 */
final class FilterTypeListener implements ActionListener {
	private FilterEditDialog owner;

	FilterTypeListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FilterEditDialog.handleTypeChange(owner, e);
	}
}
