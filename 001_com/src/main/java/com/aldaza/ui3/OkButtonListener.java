package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to owner.onok, passing the event through.
 */
final class OkButtonListener implements ActionListener {

    private AssociateCameraPanel owner;

    OkButtonListener(AssociateCameraPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onok(e);
    }
}
