/*
 * Adapts one FrameRateDialog to the ActionListener interface; the owner is fixed at construction
 * and every event is handed on unchanged.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owner's cameraComboActionPerformed.
 */
final class CancelActionListener implements ActionListener {
		CancelActionListener(FrameRateDialog dialog){ owner = dialog; }
		private FrameRateDialog owner;
		@Override
		public final void actionPerformed(ActionEvent e) {
			owner.cameraComboActionPerformed(e);
		}
}
