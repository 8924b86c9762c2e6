package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches backButtonActionPerformed, distinct from the handlers of MainFrame's other action
 * listeners.
 */
final class MainWindowActionListener2 implements ActionListener
{
    private MainFrame owner;

    MainWindowActionListener2(MainFrame owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.backButtonActionPerformed(event);
    }
}
