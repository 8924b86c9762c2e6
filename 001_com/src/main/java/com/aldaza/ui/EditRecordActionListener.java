package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ScheduledArDisarmSettingView.editRecord, passing the owner view and the
 * event.
 */
final class EditRecordActionListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    EditRecordActionListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        ScheduledArDisarmSettingView.editRecord(this.owner, event);
    }
}
