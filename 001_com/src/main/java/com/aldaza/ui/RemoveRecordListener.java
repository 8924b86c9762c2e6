package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ScheduledArDisarmSettingView.editRecord, passing the owner view and the
 * event.
 */
final class RemoveRecordListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    RemoveRecordListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.removeRecordButtonActionPerformed(event);
    }
}
