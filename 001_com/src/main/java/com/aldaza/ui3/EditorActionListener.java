/*
 * Action listener that passes each event and its stored PushActionDialog to the static
 * PushActionDialog.enableToggled handler; it keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionListener implements ActionListener
{

    EditorActionListener(PushActionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        PushActionDialog.enableToggled(owner, e);
    }

    private PushActionDialog owner;
}
