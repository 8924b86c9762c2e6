/*
 * Hands each action event unchanged to the owning TimeSyncPanel's listenPanelB method, which
 * performs all of the handling.
 */
package com.aldaza.ui;

final class CountryActionListenerA implements java.awt.event.ActionListener {
    private TimeSyncPanel owner;

    CountryActionListenerA(TimeSyncPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.listenPanelB(event);
    }
}
