package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes selections of camera combo 10 to FrameRateDialog.cameraComboActionPerformed.
 */
final class RateChangeListener10 implements ActionListener {
	private FrameRateDialog owner;

	RateChangeListener10(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.cameraComboActionPerformed(event);
	}
}
