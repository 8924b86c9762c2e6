package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Identical to its siblings. Every FrameRateDialog camera combo action goes through the single cameraComboActionPerformed
 * handler.
 */
final class PanelActionListener10 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener10(FrameRateDialog owner)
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
