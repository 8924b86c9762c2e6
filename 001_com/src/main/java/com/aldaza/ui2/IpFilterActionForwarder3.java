/*
 * Passes each action event, along with the IpFilterPanel it was built with, to the static
 * IpFilterPanel.handleAltAction2 method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IpFilterActionForwarder3 implements ActionListener {
    private IpFilterPanel owner;
    IpFilterActionForwarder3(IpFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        IpFilterPanel.handleAltAction2(owner, event);
    }
}
