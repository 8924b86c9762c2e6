/*
 * Turns on the modify and remove buttons of a FilterRulesPanel once a list selection change has
 * settled.
 */
package com.aldaza.ui;

final class SelectionHandler implements javax.swing.event.ListSelectionListener {

    /** The panel this handler is bound to */
    private FilterRulesPanel owner;

    private SelectionHandler(FilterRulesPanel pnl, byte unused) {
        this.owner = pnl;
    }

    @Override
    public final void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Intermediate events during a drag are skipped, so the buttons are set once per finished
        // change.
        if(e.getValueIsAdjusting()) {
            return;
        }
        this.owner.modifyButton.setEnabled(true);
        this.owner.removeButton.setEnabled(true);
    }

    SelectionHandler(FilterRulesPanel pnl) {
        this(pnl, (byte) 0);
    }
}
