/*
 * Edits a MotionSettingRow by loading it into a MotionSettingView, built for the device and table
 * row and shown through the device's dialog service; the view's saveData() result becomes the cell
 * value.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ItemCellEditor2 extends BaseCellEditor {

	private MotionSettingView editor;
	
	@Override
	public final Component getTableCellEditorComponent(
			JTable table, Object value,
			boolean isSelected, int row, int column) {
		
		MotionSettingRow setting = (MotionSettingRow)value;
		
		editor = new MotionSettingView(setting.device, row,
				new BrowseButtonAction(this, this));
		// loadData runs before show so the view opens with the row's current values.
		editor.loadData(setting);
		setting.device.dialogs.show(editor);
		
		return super.getTableCellEditorComponent(
				table, setting, isSelected, row, column);
	}
	
	@Override
	public final Object getCellEditorValue() {
		return editor.saveData();
	}
}
