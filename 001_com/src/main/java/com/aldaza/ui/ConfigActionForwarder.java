package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the cancel button action to StreamProfileDialog.cancelButtonActionPerformed.
 */
final class ConfigActionForwarder implements ActionListener {
	private StreamProfileDialog owner;

	ConfigActionForwarder(StreamProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.cancelButtonActionPerformed(event);
	}
}
