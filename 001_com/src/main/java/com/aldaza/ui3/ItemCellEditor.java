/*
 * Opens a SpotAssociationDialog loaded from the clicked SwitchActionData and returns the dialog's
 * saved item as the edit value. Meanwhile the cell shows BaseCellEditor's shared placeholder.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ItemCellEditor extends BaseCellEditor {
	private SpotAssociationDialog activeEditor;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		SwitchActionData cell = (SwitchActionData) value;
		activeEditor = new SpotAssociationDialog(cell.device, new SpotEditorCallback(this, this));
		activeEditor.loadSpot(cell);
		cell.device.dialogs.show(activeEditor);
		return super.getTableCellEditorComponent(table, cell, isSelected, row, column);
	}
	
	@Override
	public final Object getCellEditorValue() {
		return activeEditor.saveSpot();
	}
}
