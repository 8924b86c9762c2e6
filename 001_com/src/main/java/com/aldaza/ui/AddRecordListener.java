package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ScheduledArDisarmSettingView.addRecord, passing the owner view and the event.
 */
final class AddRecordListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    AddRecordListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.addRecordButtonActionPerformed(event);
    }
}
