/*
 * Holds a SwitchActionDialog but ignores every action it receives, so registering it changes
 * nothing when the source fires.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TablePanelNoOpListener implements ActionListener
{
    private SwitchActionDialog owner;

    TablePanelNoOpListener(SwitchActionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    }
}
