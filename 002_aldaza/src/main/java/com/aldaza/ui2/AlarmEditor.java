/*
 * Edits the name of one event-matrix parameter in a table cell: the editor component loads that
 * name into a text field, and reading the editor value writes the typed text back to the same
 * parameter.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

import com.aldaza.listeners.IntegerField;
import com.aldaza.settings.ParamMap;
import com.aldaza.settings.StatusBlock;

public final class AlarmEditor extends EllipsisCellEditor {
	
	private IntegerField textField;
	private MotionRow cell;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {
		// The field is created on first use and reused by every later edit, capped at 10
		// characters.
		if(textField == null) {
		   textField = new IntegerField();
		   textField.setMaxLength(10);
		}
		
		this.cell = (MotionRow)value;
		ParamMap config = cell.device.getEnabledChannels().eventMatrix;
		StatusBlock param = config.getParamByIndex(cell.column);
		textField.setText(param.getName());
		return this.textField;
	}

	/**
	 * Relies on cell from an earlier getTableCellEditorComponent call; saves the text as the name
	 * and returns that same row object.
	 */
	public final Object getCellEditorValue() {
		ParamMap config = cell.device.getEnabledChannels().eventMatrix;
		StatusBlock param = config.getParamByIndex(cell.column);
		param.setName(this.textField.getText());
		return this.cell;
	}
	
}
