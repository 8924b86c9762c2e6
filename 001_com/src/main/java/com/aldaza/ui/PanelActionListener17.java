/*
 * Relays each action event, unaltered, to FrameRateDialog.cameraComboActionPerformed; because
 * state lives in the owner, the handler reads the event's source.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener17 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener17(FrameRateDialog owner)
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
