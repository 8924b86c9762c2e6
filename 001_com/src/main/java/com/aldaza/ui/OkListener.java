package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button events to FrameRateDialog.okButtonActionPerformed for its owner.
 */
final class OkListener implements ActionListener {
	private FrameRateDialog owner;

	OkListener(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.okButtonActionPerformed(e);
	}
}
