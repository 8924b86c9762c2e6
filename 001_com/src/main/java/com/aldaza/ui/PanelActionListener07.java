package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares cameraComboActionPerformed with every FrameRateDialog camera combo listener, so the event must identify the source.
 */
final class PanelActionListener07 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener07(FrameRateDialog owner)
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
