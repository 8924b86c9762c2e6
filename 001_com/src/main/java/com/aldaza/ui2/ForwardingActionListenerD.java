package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to ContentFilterPanel through access$100.
 */
final class ForwardingActionListenerD implements ActionListener
{
    private ContentFilterPanel owner;

    ForwardingActionListenerD(final ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        ContentFilterPanel.access$100(this.owner, source);
    }
}
