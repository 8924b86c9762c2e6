/*
 * Cell editor for two numeric level columns. getTableCellEditorComponent remembers the cell, takes
 * its EditorContext and loads mask.values[row] into an IntegerField that is created once and
 * reused. getCellEditorValue then writes the field's number back into the zoom ascending levels
 * for column 1, or the descending levels for column 2, at the same row.
 */
package com.aldaza.ui.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import com.aldaza.ui4.IntegerField;
import com.aldaza.data.DeviceState;
import com.aldaza.codec.AppContext;

public final class ValueCellEditor extends AbstractCellEditor implements TableCellEditor {
	private IntegerField textField = null;
	private EditorContext cellValue = null;
	private int row = -1;
	private int column = -1;
	private AppContext context;
	private DeviceState deviceState = null;
	
	public ValueCellEditor(final AppContext context) {
		this.context = context;
		context.getStrings();
		context.getConnection().getConnection();
		context.getMainControl();
		deviceState = context.getDeviceState();
		context.getDeviceSettings();
		context.getEnvironment();
	}

	public final Object getCellEditorValue() {
		if (column == 1) {
			deviceState.ptzZoomAscLevels.values[row] = textField.getValue();
		}
		else if (column == 2) {
			deviceState.ptzZoomDecLevels.values[row] = textField.getValue();
		}
		// Returns the EditorContext unchanged; the edit takes effect only through the writes
		// above. So the editor component must be requested first, to set the row, column and
		// field.
		return cellValue;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.row = row;
		cellValue = (EditorContext)value;
		this.column = column;
		
		if (textField == null) textField = new IntegerField();
		textField.setText("" + cellValue.mask.values[this.row]);
		return textField;
	}

}
