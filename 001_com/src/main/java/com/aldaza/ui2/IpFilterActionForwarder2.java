/*
 * Passes each action event, along with the IpFilterPanel it was built with, to the static
 * IpFilterPanel.handleAltAction method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IpFilterActionForwarder2 implements ActionListener {
    private IpFilterPanel owner;
    IpFilterActionForwarder2(IpFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        IpFilterPanel.handleAltAction(owner, event);
    }
}
