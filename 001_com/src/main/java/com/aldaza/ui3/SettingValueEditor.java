package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Edits the arm/disarm configuration of a row in an ArmDisarmPanel. getCellEditorValue reads from
 * the panel built by the last getTableCellEditorComponent call, so that call must have run first.
 */
public final class SettingValueEditor extends BaseCellEditor {

	private ArmDisarmPanel editor;

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		MotionSettingRow entry = (MotionSettingRow) value;
		this.editor = new ArmDisarmPanel(entry.device, new ValueEditorTask(this, this));
		this.editor.loadSettings(entry);
		entry.device.dialogs.show(this.editor);
		return super.getTableCellEditorComponent(table, entry, isSelected, rowIndex, columnIndex);
	}

	public final Object getCellEditorValue() {
		return this.editor.saveSettings();
	}
}
