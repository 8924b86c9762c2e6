package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ScheduledArDisarmSettingView.printRecords with the owner view and the event.
 */
final class PrintActionListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    PrintActionListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        ScheduledArDisarmSettingView.printRecords(this.owner, event);
    }
}
