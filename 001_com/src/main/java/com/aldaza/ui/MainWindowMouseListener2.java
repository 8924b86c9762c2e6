package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shares slotMouseReleased with MainWindowMouseListener1, so both sources get identical release handling.
 */
final class MainWindowMouseListener2 extends MouseAdapter
{
    private MainFrame owner;

    MainWindowMouseListener2(MainFrame owner)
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
