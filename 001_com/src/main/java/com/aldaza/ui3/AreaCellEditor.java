/*
 * Edits a RowItem cell by opening a NetworkCheckDialog for the row's device through its dialog
 * service, then returning that dialog's apply() result as the cell value.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

public final class AreaCellEditor extends BaseCellEditor {

	private RowItem row;
	private NetworkCheckDialog valueEditor;
	
	@Override
	public final Component getTableCellEditorComponent(
			JTable table, Object value,
			boolean isSelected, int rowIndex, int column) {
		
		row = (RowItem)value;
		
		valueEditor = new NetworkCheckDialog(
				row.device, new EditingStopHandler(this, this));
		row.device.dialogs.show(valueEditor);
		
		return super.getTableCellEditorComponent(
				table, value, isSelected, rowIndex, column);
	}
	
	@Override
	public final Object getCellEditorValue() {
		// Works only after getTableCellEditorComponent has built valueEditor for the current edit.
		return valueEditor.apply();
	}
	
}
