package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds only the owner. The shared cameraComboActionPerformed handler decides from the event what changed.
 */
final class PanelActionListener04 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener04(FrameRateDialog owner)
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
