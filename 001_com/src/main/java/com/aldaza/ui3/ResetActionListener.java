package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Reset presses to RecordingDialog through access$200.
 */
final class ResetActionListener implements ActionListener {
	private RecordingDialog owner;
	
	@Override
    public final void actionPerformed(final ActionEvent event) {
		RecordingDialog.onCancel(owner, event);
    }
	
	ResetActionListener(final RecordingDialog owner) {
		this.owner = owner;
	}
}
