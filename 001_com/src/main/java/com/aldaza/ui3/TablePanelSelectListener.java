/*
 * Keeps no state beyond one SwitchActionDialog and adds no checks, so each event reaches the
 * dialog's handler unchanged on the thread that fired it.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button action to SwitchActionDialog.cancelButtonActionPerformed with its owner.
 */
final class TablePanelSelectListener implements ActionListener
{
    private SwitchActionDialog owner;

    TablePanelSelectListener(SwitchActionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        this.owner.cancelButtonActionPerformed(e);
    }
}
