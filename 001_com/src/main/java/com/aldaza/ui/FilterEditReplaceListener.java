package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter type events to FilterEditDialog.handleTypeChange for its owning dialog.
 */
final class FilterEditReplaceListener implements ActionListener {
	private FilterEditDialog owner;

	FilterEditReplaceListener(FilterEditDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.replaceRadioActionPerformed(e);
	}
}
