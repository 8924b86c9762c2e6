/*
 * Table cell editor that opens an EmailActionDialog for the clicked SwitchActionData and returns
 * the dialog's committed settings as the cell's new value.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

@SuppressWarnings("serial")
public final class CameraCellEditor extends BaseCellEditor
{
    private EmailActionDialog editor;

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        SwitchActionData item = (SwitchActionData) value;
        editor = new EmailActionDialog(item.device, new DialogEditorCallback(this, this));
        editor.loadSettings(item);
        item.device.dialogs.show(editor);
        return super.getTableCellEditorComponent(table, item, isSelected, row, column);
    }

    @Override
    public final Object getCellEditorValue()
    {
        // Relies on getTableCellEditorComponent having run first, since editor is assigned only
        // there.
        return editor.commitSettings();
    }
}
