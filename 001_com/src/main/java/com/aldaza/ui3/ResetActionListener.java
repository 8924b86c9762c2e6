/*
 * Passes each action event, together with the RecordingDialog given at construction, to the static
 * RecordingDialog.onCancel handler; the listener keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel presses to RecordingDialog.onCancel.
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
