package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Edits a row's recording action in a RecordingDialog. getCellEditorValue reads from the dialog
 * built by the last getTableCellEditorComponent call, so that call must have run first.
 */
public final class ComboValueEditor extends BaseCellEditor {

	private RecordingDialog editor;

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		CameraRecord entry = (CameraRecord) value;
		this.editor = new RecordingDialog(entry.device, new EditorResultTask(this, this));
		this.editor.populate(entry);
		entry.device.dialogs.show(this.editor);
		return super.getTableCellEditorComponent(table, entry, isSelected, rowIndex, columnIndex);
	}

	public final Object getCellEditorValue() {
		return this.editor.collect();
	}
}
