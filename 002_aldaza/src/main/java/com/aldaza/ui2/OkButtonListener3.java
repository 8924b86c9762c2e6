/*
 * Forwards the OK button's action to OverHeatDialog.okPressed for the dialog given at
 * construction. That call marks the dialog confirmed and hides it.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener3
    implements ActionListener
{
    private OverHeatDialog dialog;

    OkButtonListener3(OverHeatDialog overheatdialog)
    {
        dialog = overheatdialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        OverHeatDialog.okPressed(dialog, actionevent);
    }
}
