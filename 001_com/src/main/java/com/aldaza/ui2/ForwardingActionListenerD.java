/*
 * Keeps the ContentFilterPanel given at construction and, for every action event, calls the
 * panel's static modify handler with that panel and the event; it holds no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to ContentFilterPanel through modifyButtonActionPerformed.
 */
final class ForwardingActionListenerD implements ActionListener
{
    private ContentFilterPanel owner;

    ForwardingActionListenerD(final ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        ContentFilterPanel.modifyButtonActionPerformed(this.owner, source);
    }
}
