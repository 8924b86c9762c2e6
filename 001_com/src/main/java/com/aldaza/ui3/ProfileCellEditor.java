/*
 * Edits a video-push entry in a PushActionDialog. Starting an edit builds a dialog, loads it from
 * the EntryRecord and shows it. getCellEditorValue returns what the dialog's commitSettings
 * yields, so it needs an edit to have started first.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ProfileCellEditor extends BaseCellEditor {

	private PushActionDialog editor;

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		EntryRecord entry = (EntryRecord) value;

		this.editor = new PushActionDialog(entry.device, new EditorStopHandler(this, this));
		this.editor.loadSettings(entry);

		com.aldaza.launcher.PageController dialogs = entry.device.dialogs;
		dialogs.show(this.editor);

		return super.getTableCellEditorComponent(table, entry, isSelected, rowIndex, columnIndex);
	}

	public final Object getCellEditorValue() {
		EntryRecord entry = this.editor.commitSettings();
		return entry;
	}

}
