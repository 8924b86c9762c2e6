package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes selections of camera combo 12 to FrameRateDialog.cameraComboActionPerformed.
 */
final class RateChangeListener12 implements ActionListener {
	private FrameRateDialog owner;

	RateChangeListener12(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.cameraComboActionPerformed(event);
	}
}
