package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls FrameRateDialog.cameraComboActionPerformed, the same handler the save and reset listeners use;
 * only the event differs.
 */
final class LoadProfileActionListener implements ActionListener {

    private FrameRateDialog owner;

    LoadProfileActionListener(final FrameRateDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.cameraComboActionPerformed(event);
    }
}
