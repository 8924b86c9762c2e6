/*
 * Forwards each action event to the owning ScheduledArDisarmSettingView's
 * cancelButtonActionPerformed, using the owner given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    CloseActionListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.cancelButtonActionPerformed(event);
    }
}
