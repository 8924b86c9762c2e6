/*
 * Forwards each action event to TimeSyncPanel.configInternetClockUpdate, the same handler that
 * CountryActionListenerD calls.
 */
package com.aldaza.ui;

final class CountryActionListenerC implements java.awt.event.ActionListener {
    private TimeSyncPanel owner;

    CountryActionListenerC(TimeSyncPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configInternetClockUpdate(event);
    }
}
