/*
 * Edits a SwitchActionData cell in a PtzPresetDialog: opening an edit builds and loads a new
 * dialog for the cell's device, and getCellEditorValue reads the value back from that same dialog.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class MotionCellEditor extends BaseCellEditor
{
    private PtzPresetDialog editor;

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Each edit builds and shows a fresh PtzPresetDialog loaded from the cell's row.
        SwitchActionData cell = (SwitchActionData) value;
        this.editor = new PtzPresetDialog(cell.device, new StartButtonAction(this, this));
        this.editor.loadPreset(cell);
        cell.device.dialogs.show(this.editor);
        return super.getTableCellEditorComponent(table, cell, isSelected, row, column);
    }

    @Override
    public final Object getCellEditorValue()
    {
        // This works only after an edit has opened; before that, editor is null.
        return this.editor.savePreset();
    }
}
