package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ScheduledArDisarmSettingView.exportRecords with the owner view and the event.
 */
final class AddHolidayListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    AddHolidayListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.addHolidayButtonActionPerformed(event);
    }
}
