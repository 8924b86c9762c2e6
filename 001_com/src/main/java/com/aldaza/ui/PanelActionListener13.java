/*
 * Each action event goes unchanged to cameraComboActionPerformed on the stored FrameRateDialog;
 * the listener itself adds no checks or state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener13 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener13(FrameRateDialog owner)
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
