/*
 * Hands each action event unchanged to the owning TimeSyncPanel's listenPanelA method, which
 * performs all of the handling.
 */
package com.aldaza.ui;

final class CountryActionListenerB implements java.awt.event.ActionListener {
    private TimeSyncPanel owner;

    CountryActionListenerB(TimeSyncPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.listenPanelA(event);
    }
}
