package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button events to FilterEditDialog.handleOk for its owning dialog.
 */
final class FilterEditOkListener implements ActionListener {
	private FilterEditDialog owner;

	FilterEditOkListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.okButtonActionPerformed(e);
	}
}
