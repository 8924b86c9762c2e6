package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener for IP address grid — forwards focus gain to the field.
 */
final class FocusGainedListener extends FocusAdapter {
    private IpAddressField grid;

    FocusGainedListener(IpAddressField field) {
        this.grid = field;
    }

    /**
     * Behaves the same as GridFocusListener: focus gain goes to IpAddressField.handleFocus, and focus loss is
     * ignored.
     */
    public final void focusGained(final FocusEvent e) {
        IpAddressField.handleFocus(this.grid, e);
    }
}
