/*
 * Calls the owning IpAddressField's callback on every insert, remove or attribute change in a
 * document, passing this listener rather than the event, so the callback cannot tell which kind of
 * change happened.
 */
package com.aldaza.ui4;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DocumentListener that forwards text-change events to the callback.
 */
final class TextChangeListener implements DocumentListener {
    private IpAddressField grid;

    TextChangeListener(IpAddressField field) {
        this.grid = field;
    }

    public final void insertUpdate(final DocumentEvent e) {
        this.grid.callback.invoke(this);
    }

    public final void removeUpdate(final DocumentEvent e) {
        this.grid.callback.invoke(this);
    }

    public final void changedUpdate(final DocumentEvent e) {
        this.grid.callback.invoke(this);
    }
}
