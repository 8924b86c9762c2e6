/*
 * Stores one dialog reference and relays every action event to it untouched, adding no filtering
 * or state of its own.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares FrameRateDialog.cameraComboActionPerformed with the other two rate listeners.
 */
final class RateChangeListener31 implements ActionListener {
	private FrameRateDialog owner;

	RateChangeListener31(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.cameraComboActionPerformed(e);
	}
}
