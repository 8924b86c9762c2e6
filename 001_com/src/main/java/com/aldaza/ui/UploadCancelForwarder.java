package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the OK button action to StreamProfileDialog.okButtonActionPerformed.
 */
final class UploadCancelForwarder implements ActionListener {
	private StreamProfileDialog owner;

	UploadCancelForwarder(StreamProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.okButtonActionPerformed(event);
	}
}
