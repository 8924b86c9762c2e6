/*
 * Forwards each action event unchanged to FilterRulesPanel.listenPanelA, which holds all of the
 * handling logic.
 */
package com.aldaza.ui;

final class PanelActionListener implements java.awt.event.ActionListener {
    private FilterRulesPanel owner;

    PanelActionListener(FilterRulesPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.listenPanelA(event);
    }
}
