/*
 * Forwards only mouse-release events to HintsPanel2.cellReleased with the owner; other mouse
 * events fall through to MouseAdapter's empty methods.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableFooterMouseAdapter extends MouseAdapter {

    private HintsPanel2 owner;

    TableFooterMouseAdapter(final HintsPanel2 owner) {

        this.owner = owner;
    }

    @Override
    public final void mouseReleased(final MouseEvent e) {

        HintsPanel2.cellReleased(this.owner, e);
    }
}
