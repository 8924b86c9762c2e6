package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to SpotAssociationDialog.handleAction for its owner.
 */
final class ForwardingActionListener implements ActionListener {
    private SpotAssociationDialog owner;

    ForwardingActionListener(SpotAssociationDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent ae) {
        SpotAssociationDialog.okButtonActionPerformed(owner, ae);
    }
}
