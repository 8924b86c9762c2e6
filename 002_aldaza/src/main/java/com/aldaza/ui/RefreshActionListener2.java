/*
 * Passes each action event, with its panel, to the static VideoSettingsPanel.handleRefreshAction,
 * which does the work.
 */
package com.aldaza.ui;

final class RefreshActionListener2 implements java.awt.event.ActionListener {

    RefreshActionListener2(final VideoSettingsPanel panel) {
        this.parent = panel;
    }

    @Override
    public final void actionPerformed(final java.awt.event.ActionEvent event) {
        VideoSettingsPanel.handleRefreshAction(this.parent, event);
    }

    private VideoSettingsPanel parent;
}
