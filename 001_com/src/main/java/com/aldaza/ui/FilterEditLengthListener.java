package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter range events to FilterEditDialog.handleRangeChange for its owning dialog.
 */
final class FilterEditLengthListener implements ActionListener {
	private FilterEditDialog owner;

	FilterEditLengthListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.lengthRadioActionPerformed(e);
	}
}
