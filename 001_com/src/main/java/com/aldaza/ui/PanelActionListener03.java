/*
 * Forwards every action event, untouched, to the owner's cameraComboActionPerformed; the listener
 * keeps no state, so the handler inspects the event.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener03 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener03(FrameRateDialog owner)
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
