/*
 * Edits a MotionSettingRow cell by opening a ZoneSettingsDialog loaded with it; getCellEditorValue
 * returns the dialog's save result and so needs a prior edit call.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class SettingCellEditor extends BaseCellEditor {
	private ZoneSettingsDialog editor;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		MotionSettingRow item=(MotionSettingRow)value;
		editor=new ZoneSettingsDialog(item.device, new ChoiceEditorTask(this, this));
		editor.load(item);
		item.device.dialogs.show(editor);
		return super.getTableCellEditorComponent(table, item, isSelected, row, column);
	}
	
	@Override
	public final Object getCellEditorValue() {
		return editor.save();
	}
}
