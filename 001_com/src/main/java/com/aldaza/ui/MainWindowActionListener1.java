package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches access$000, distinct from ProfileSwapPanel's other action and mouse handlers.
 */
final class MainWindowActionListener1 implements ActionListener
{
    private ProfileSwapPanel owner;

    MainWindowActionListener1(ProfileSwapPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        ProfileSwapPanel.access$000(this.owner, event);
    }
}
