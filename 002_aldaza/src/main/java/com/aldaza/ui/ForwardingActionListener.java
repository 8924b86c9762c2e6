/*
 * Passes each action event, together with the panel it was built for, to the static
 * VideoSettingsPanel.handleAction, which does the actual work.
 */
package com.aldaza.ui;

final class ForwardingActionListener implements java.awt.event.ActionListener {

    ForwardingActionListener(final VideoSettingsPanel panel) {
        this.parent = panel;
    }

    @Override
    public final void actionPerformed(final java.awt.event.ActionEvent event) {
        VideoSettingsPanel.handleAction(this.parent, event);
    }

    private VideoSettingsPanel parent;
}
