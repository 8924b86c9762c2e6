package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cancel button events to FrameRateDialog.cancelButtonActionPerformed for its owner.
 */
final class CancelListener implements ActionListener {
	private FrameRateDialog owner;

	CancelListener(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.cancelButtonActionPerformed(e);
	}
}
