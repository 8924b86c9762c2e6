/*
 * Ends the edit of the CheckBoxCellEditor3 given at construction whenever any action arrives; the
 * event's contents are never read.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditingStopListener2 implements ActionListener
{
    private CheckBoxCellEditor3 owner;

    EditingStopListener2(CheckBoxCellEditor3 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        this.owner.stopCellEditing();
    }
}
