/*
 * Edits a ToggleRow through a CameraAssociationDialog: each edit creates the dialog, loads the row
 * into it and shows it. getCellEditorValue returns the dialog's save result cast to ToggleRow, so
 * it must come after an edit has started.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ScheduleCellEditor extends BaseCellEditor {

	private CameraAssociationDialog editor;

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		ToggleRow row = (ToggleRow) value;

		this.editor = new CameraAssociationDialog(row.device, new AssociationCloseEditor(this, this));
		this.editor.load(row);

		com.aldaza.launcher.PageController dialogs = row.device.dialogs;
		dialogs.show(this.editor);

		return super.getTableCellEditorComponent(table, row, isSelected, rowIndex, columnIndex);
	}

	public final Object getCellEditorValue() {
		ToggleRow row = (ToggleRow) this.editor.save();
		return row;
	}

}
