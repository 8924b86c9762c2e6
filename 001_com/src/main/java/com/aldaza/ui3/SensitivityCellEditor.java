package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class SensitivityCellEditor extends BaseCellEditor
{
    private VideoAnalyticsPanel editor;

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        MotionSettingRow cell = (MotionSettingRow) value;
        // Each edit builds a fresh VideoAnalyticsPanel for the clicked row and shows it through the
        // window manager.
        this.editor = new VideoAnalyticsPanel(cell.device, row, new EditorStopCallback(this, this));
        this.editor.loadChannel((MotionSettingRow) value);
        cell.device.dialogs.show(this.editor);
        return super.getTableCellEditorComponent(table, cell, isSelected, row, column);
    }

    @Override
    public final Object getCellEditorValue()
    {
        // Reads the editor's channel field. editor is null until the first edit starts.
        return this.editor.channel;
    }
}
