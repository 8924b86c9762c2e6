package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls FrameRateDialog.cameraComboActionPerformed, the same handler the save and load listeners use;
 * only the event differs.
 */
final class ResetProfileActionListener implements ActionListener {

    private FrameRateDialog owner;

    ResetProfileActionListener(final FrameRateDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        this.owner.cameraComboActionPerformed(event);
    }
}
