/*
 * Passes each action event, together with the RecordingDialog given at construction, to the static
 * RecordingDialog.onEnableToggle handler; the listener keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards enable check box actions to RecordingDialog.onEnableToggle.
 */
final class OkActionListener implements ActionListener {
	private RecordingDialog owner;
	
	@Override
    public final void actionPerformed(final ActionEvent event) {
        RecordingDialog.onEnableToggle(owner, event);
    }
	
	OkActionListener(final RecordingDialog owner) {
		this.owner = owner;
	}
}
