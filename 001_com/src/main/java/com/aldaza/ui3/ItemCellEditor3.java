/*
 * Edits a ZoneRecord cell by opening an AlarmSettingDialog loaded with it; the value returned is
 * the dialog's collectZone result, so getCellEditorValue needs a prior edit call.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class ItemCellEditor3 extends BaseCellEditor {
	private AlarmSettingDialog editor;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ZoneRecord item=(ZoneRecord)value;
		editor=new AlarmSettingDialog(item.device, new ConfirmCellEditor(this, this));
		editor.loadZone(item);
		item.device.dialogs.show(editor);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	@Override
	public final Object getCellEditorValue() {
		return editor.collectZone();
	}
}
