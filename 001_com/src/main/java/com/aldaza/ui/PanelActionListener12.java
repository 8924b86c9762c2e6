/*
 * Routes action events directly into FrameRateDialog.cameraComboActionPerformed; no state is kept,
 * so the shared handler must identify the source itself.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener12 implements ActionListener
{
    private FrameRateDialog owner;

    PanelActionListener12(FrameRateDialog owner)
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
