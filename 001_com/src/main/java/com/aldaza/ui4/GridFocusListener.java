/*
 * Routes focus gain on a field to IpAddressField.handleFocus with its owning field; focus loss
 * keeps FocusAdapter's empty default.
 */
package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener for IP address fields.
 */
final class GridFocusListener extends FocusAdapter {
    private IpAddressField grid;

    GridFocusListener(IpAddressField field) {
        this.grid = field;
    }

    public final void focusGained(final FocusEvent e) {
        IpAddressField.handleFocus(this.grid, e);
    }
}
