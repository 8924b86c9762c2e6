/*
 * Edits a CameraTableItem cell through a SecuritySwitchDialog. The dialog is loaded from the item
 * and shown by the device's dialog manager, and its completion handler ends the edit. The value
 * committed is whatever the dialog's getValue returns.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Starting an edit opens a new SecuritySwitchDialog, while the cell shows the component from
 * BaseCellEditor.
 */
public final class SecuritySwitchCellEditor extends BaseCellEditor {

    private CameraTableItem selectedValue;
    private SecuritySwitchDialog editorPanel;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        selectedValue = (CameraTableItem) value;
        // This editor is passed twice to EditingCompletionHandler. Each edit replaces the previous
        // dialog with a new one.
        editorPanel = new SecuritySwitchDialog(selectedValue.device, new EditingCompletionHandler(this, this));
        editorPanel.loadValue(selectedValue);
        selectedValue.device.dialogs.show(editorPanel);

        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        // Valid only after an edit has started, since editorPanel is null until then. The getValue
        // call also writes the dialog's choices into its StatusBytes record.
        return editorPanel.getValue();
    }
}
