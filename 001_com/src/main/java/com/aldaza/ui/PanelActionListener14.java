/*
 * Forwards action events one for one to FrameRateDialog.cameraComboActionPerformed, leaving source
 * detection and all logic to that single shared handler.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener14 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener14(FrameRateDialog owner)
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
