/*
 * Action listener for a recording settings panel; it keeps the panel but does nothing on any
 * action.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener2 implements ActionListener {
	private RecordingSettingsPanel d;

	NoOpActionListener2(RecordingSettingsPanel d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
