package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same shared cameraComboActionPerformed target as every other FrameRateDialog camera combo listener, with the event passed
 * through.
 */
final class PanelActionListener15 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener15(FrameRateDialog owner)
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
