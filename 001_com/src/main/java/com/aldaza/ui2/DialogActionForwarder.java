package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the panel's onAction, without filtering.
 */
final class DialogActionForwarder implements ActionListener {
	private RecordingSettingsPanel d;

	DialogActionForwarder(RecordingSettingsPanel d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.d.onAction(e);
	}
}
