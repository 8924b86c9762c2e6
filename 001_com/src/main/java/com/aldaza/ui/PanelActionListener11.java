/*
 * Calls the owner's cameraComboActionPerformed with each action event as received; the listener
 * stores only the FrameRateDialog passed to its constructor.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener11 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener11(FrameRateDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.cameraComboActionPerformed(event);
    }
}
