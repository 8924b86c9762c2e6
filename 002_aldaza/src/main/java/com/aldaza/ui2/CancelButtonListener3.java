/*
 * Forwards the cancel button's action to OverHeatDialog.cancelPressed for the dialog given at
 * construction. That call clears confirmed and hides the dialog.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener3
    implements ActionListener
{
    private OverHeatDialog dialog;

    CancelButtonListener3(OverHeatDialog overheatdialog)
    {
        dialog = overheatdialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        OverHeatDialog.cancelPressed(dialog, actionevent);
    }
}
