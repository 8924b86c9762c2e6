/*
 * Keeps the ContentFilterPanel given at construction and, for every action event, calls the
 * panel's static add handler with that panel and the event; it holds no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to ContentFilterPanel through addButtonActionPerformed.
 */
final class ForwardingActionListenerE implements ActionListener
{
    private ContentFilterPanel owner;

    ForwardingActionListenerE(final ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        ContentFilterPanel.addButtonActionPerformed(this.owner, source);
    }
}
