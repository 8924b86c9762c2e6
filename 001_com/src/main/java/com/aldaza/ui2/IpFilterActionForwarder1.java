/*
 * Passes each action event, along with the IpFilterPanel it was built with, to the static
 * IpFilterPanel.handleAction method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IpFilterActionForwarder1 implements ActionListener {
    private IpFilterPanel owner;
    IpFilterActionForwarder1(IpFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        IpFilterPanel.handleAction(owner, event);
    }
}
