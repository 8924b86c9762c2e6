/*
 * Relays action events to FrameRateDialog.cameraComboActionPerformed as they arrive; the owner
 * reference is its only field, set once at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener05 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener05(FrameRateDialog owner)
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
