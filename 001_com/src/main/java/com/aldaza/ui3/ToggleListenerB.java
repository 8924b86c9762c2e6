package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to owner.oncancel, passing the event through.
 */
final class ToggleListenerB implements ActionListener {

    private AssociateCameraPanel owner;

    ToggleListenerB(AssociateCameraPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.oncancel(e);
    }
}
