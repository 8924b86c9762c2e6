package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button events to FilterEditDialog.handleOk for its owning dialog.
 */
final class FilterOkListener implements ActionListener {
	private FilterEditDialog owner;

	FilterOkListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FilterEditDialog.handleOk(owner, e);
	}
}
