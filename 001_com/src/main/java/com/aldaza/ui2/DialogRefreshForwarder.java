package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the panel's onRefresh, without filtering.
 */
final class DialogRefreshForwarder implements ActionListener {
	private RecordingSettingsPanel d;

	DialogRefreshForwarder(RecordingSettingsPanel d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.d.onRefresh(e);
	}
}
