/*
 * Edits a DefaultX cell by building a new SwitchActionDialog for each edit, filling it from the
 * item and showing it through the device's dialogs. getCellEditorValue returns whatever
 * applySettings on that dialog gives back. getTableCellEditorComponent must therefore run first,
 * because the editor field is only assigned there.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ComponentCellEditor extends BaseCellEditor
{
    private SwitchActionDialog	editor;

    public ComponentCellEditor() {
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		DefaultX item;
		item = (DefaultX) value;
		// The callback is given this editor twice. A fresh dialog replaces any earlier one on
		// every edit.
		editor = new SwitchActionDialog(item.device, new ActionEditorCallback(this, this));
		editor.populate(item);
		item.device.dialogs.show(editor);
		return super.getTableCellEditorComponent(table, item, isSelected, row, column);
	}

	public final Object getCellEditorValue() {
		return editor.applySettings();
	}
}
