/*
 * Action listener bound to a VideoSettingsPanel whose handler does nothing when an event arrives.
 */
package com.aldaza.ui;

final class NoopActionListener implements java.awt.event.ActionListener {

    NoopActionListener(final VideoSettingsPanel panel) {
        this.parent = panel;
    }

    @Override
    public final void actionPerformed(final java.awt.event.ActionEvent event) {

    }

    private VideoSettingsPanel parent;
}
