package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps no state. Every FrameRateDialog camera combo listener shares cameraComboActionPerformed, so that handler must tell
 * sources apart by the event.
 */
final class PanelActionListener01 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener01(FrameRateDialog owner)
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
