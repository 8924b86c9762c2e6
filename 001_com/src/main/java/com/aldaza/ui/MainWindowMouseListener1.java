/*
 * Forwards only mouse releases to MainFrame.slotMouseReleased; presses, clicks and moves keep
 * MouseAdapter's empty defaults and do nothing.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainWindowMouseListener1 extends MouseAdapter
{
    private MainFrame owner;

    MainWindowMouseListener1(MainFrame owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event)
    {
        this.owner.slotMouseReleased(event);
    }
}
