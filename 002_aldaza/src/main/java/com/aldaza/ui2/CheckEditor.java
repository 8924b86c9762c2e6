/*
 * Cell editor that builds a LiveAssociationDialog for the edited CheckColumn, loads it, shows it
 * through the context's dialog host and returns the superclass editor component for the cell. The
 * editor value comes from the dialog's save, which writes the camera selection and enabled state
 * into the settings.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class CheckEditor extends EllipsisCellEditor
{
    private LiveAssociationDialog dialog;

    public CheckEditor()
    {
    }

    @Override
    public final Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
    {
        CheckColumn checkcolumn = (CheckColumn)obj;
        dialog = new LiveAssociationDialog(checkcolumn.context, new EditStopAction(this, this));
        dialog.load(checkcolumn);
        checkcolumn.context.dialogHost.show(dialog);
        return super.getTableCellEditorComponent(jtable, checkcolumn, flag, i, j);
    }

    @Override
    public final Object getCellEditorValue()
    {
        return dialog.save();
    }
}
