/*
 * Hands each action event straight to cameraComboActionPerformed on its FrameRateDialog, adding no
 * logic; the shared handler tells sources apart.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener06 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener06(FrameRateDialog owner)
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
