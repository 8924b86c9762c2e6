package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches applyButtonActionPerformed, separate from the other MainFrame action handlers and the
 * mouse handler.
 */
final class MainWindowActionListener3 implements ActionListener
{
    private MainFrame owner;

    MainWindowActionListener3(MainFrame owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.applyButtonActionPerformed(event);
    }
}
