package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches swapButtonActionPerformed, distinct from MainFrame's other action and mouse handlers.
 */
final class MainWindowActionListener1 implements ActionListener
{
    private MainFrame owner;

    MainWindowActionListener1(MainFrame owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.swapButtonActionPerformed(event);
    }
}
