/*
 * Forwards each action event to the owning ScheduledArDisarmSettingView's okButtonActionPerformed,
 * using the owner given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {

    private ScheduledArDisarmSettingView owner;

    RefreshActionListener(final ScheduledArDisarmSettingView owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        this.owner.okButtonActionPerformed(event);
    }
}
