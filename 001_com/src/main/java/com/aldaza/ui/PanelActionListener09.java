/*
 * Delegates every action event to FrameRateDialog.cameraComboActionPerformed without filtering, so
 * which combo fired must be read from the event.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener09 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener09(FrameRateDialog owner)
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
