/*
 * Edits a zone cell by building an AlarmSettingPanel for the row's device, loading the row into it
 * and posting it to the device's dialog queue. Meanwhile the cell itself shows the shared ellipsis
 * label. getCellEditorValue reads the panel created by the latest getTableCellEditorComponent
 * call, so it must not be called before one.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class ZoneTypeCellEditor extends EllipsisCellEditor {

	private AlarmSettingPanel editor;

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object data, boolean isSelected, int row, int column) {
		final ZoneEntryView zone = (ZoneEntryView) data;
		editor = new AlarmSettingPanel(zone.device, new ZoneTypeEditStopHandler(this, this));
		editor.loadItem(zone);
		zone.device.dialogQueue.post(editor);
		return super.getTableCellEditorComponent(table, data, isSelected, row, column);
	}

	@Override
	public final Object getCellEditorValue() {
		return editor.readItem();
	}
}
