/*
 * Passes each action event unchanged to FrameRateDialog.cameraComboActionPerformed; holding only
 * its owner, it leaves source detection to that shared handler.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener02 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener02(FrameRateDialog owner)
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
