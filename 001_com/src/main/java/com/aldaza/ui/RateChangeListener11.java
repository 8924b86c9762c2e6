package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes selections of camera combo 11 to FrameRateDialog.cameraComboActionPerformed.
 */
final class RateChangeListener11 implements ActionListener {
	private FrameRateDialog owner;

	RateChangeListener11(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.cameraComboActionPerformed(event);
	}
}
