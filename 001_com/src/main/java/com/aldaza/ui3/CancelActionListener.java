/*
 * Passes each action event, together with the RecordingDialog it was built with, to the static
 * RecordingDialog.onOk handler, which does the actual work.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK presses to RecordingDialog.onOk.
 */
final class CancelActionListener implements ActionListener {
	private RecordingDialog owner;
	
	@Override
    public final void actionPerformed(final ActionEvent event) {
        RecordingDialog.onOk(owner, event);
    }
	
	CancelActionListener(final RecordingDialog owner) {
		this.owner = owner;
	}
}
