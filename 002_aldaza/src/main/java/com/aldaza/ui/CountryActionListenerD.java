/*
 * Forwards each action event to TimeSyncPanel.configInternetClockUpdate, the same handler that
 * CountryActionListenerC calls.
 */
package com.aldaza.ui;

final class CountryActionListenerD implements java.awt.event.ActionListener {
    private TimeSyncPanel owner;

    CountryActionListenerD(TimeSyncPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configInternetClockUpdate(event);
    }
}
