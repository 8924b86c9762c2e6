/*
 * Action listener that hands each event and its stored PtzPresetDialog to the static
 * PtzPresetDialog.enableCheckActionPerformed handler, keeping no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListener implements ActionListener
{

    ParentActionListener(PtzPresetDialog p)
    {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        PtzPresetDialog.enableCheckActionPerformed(owner, e);
    }

    private PtzPresetDialog owner;
}
