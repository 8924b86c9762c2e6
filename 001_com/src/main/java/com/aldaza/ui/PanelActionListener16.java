/*
 * Passes every action event through to the owner's cameraComboActionPerformed; its one field is
 * the FrameRateDialog given at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener16 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener16(FrameRateDialog owner)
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
