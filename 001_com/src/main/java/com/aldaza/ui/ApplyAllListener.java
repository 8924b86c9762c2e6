/*
 * Holds one FrameRateDialog fixed at construction, so each event reaches that dialog alone; the
 * listener keeps no state of its own and adds no checks.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards apply-to-all events to FrameRateDialog.applyToAllComboActionPerformed for its owner.
 */
final class ApplyAllListener implements ActionListener {
	private FrameRateDialog owner;

	ApplyAllListener(FrameRateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.applyToAllComboActionPerformed(e);
	}
}
