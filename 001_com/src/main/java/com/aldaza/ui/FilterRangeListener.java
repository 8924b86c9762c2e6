package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter range events to FilterEditDialog.handleRangeChange for its owning dialog.
 */
final class FilterRangeListener implements ActionListener {
	private FilterEditDialog owner;

	FilterRangeListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FilterEditDialog.handleRangeChange(owner, e);
	}
}
