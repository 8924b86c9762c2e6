package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to ContentFilterPanel through access$000.
 */
final class ForwardingActionListenerE implements ActionListener
{
    private ContentFilterPanel owner;

    ForwardingActionListenerE(final ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        ContentFilterPanel.access$000(this.owner, source);
    }
}
