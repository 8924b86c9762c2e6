/*
 * Sends each action event unchanged to the owning FrameRateDialog's cameraComboActionPerformed;
 * with no state here, all decisions happen in that handler.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener08 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener08(FrameRateDialog owner)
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
