/*
 * Action listener that hands each event and its stored PtzPresetDialog to the static
 * PtzPresetDialog.cancelButtonActionPerformed handler, keeping no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentOkListener implements ActionListener
{

    ParentOkListener(PtzPresetDialog p)
    {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        PtzPresetDialog.cancelButtonActionPerformed(owner, e);
    }

    private PtzPresetDialog owner;
}
