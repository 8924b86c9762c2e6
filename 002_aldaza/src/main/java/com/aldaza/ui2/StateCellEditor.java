/*
 * Edits the enabled state of an event-action ActionRecord through one checkbox that all instances
 * share. Opening an edit stores the cell, loads the checkbox from the record and attaches a
 * listener that ends editing. Reading the value looks the record up again by the cell's row and
 * column, writes the checkbox into it and returns the cell.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.ActionRecord;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;

public final class StateCellEditor extends EllipsisCellEditor
{
	private BaseSettingsCell row;
	/**
	 * Static, so it holds the state of whichever cell was opened last.
	 */
	private static JCheckBox checkBox;
	
	static
	{
		checkBox = new JCheckBox();
	}
	
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.row = (BaseSettingsCell)value;
		
		DeviceSettings settings = (this.row.device.getSettings());
		
		ActionRecord item = settings.eventActionSetting.getActionRecord(this.row.row, this.row.column);
		
		boolean enabled = item.isEnabled();

		StateCellEditor.checkBox.setOpaque(true);
		StateCellEditor.checkBox.setBackground(table.getSelectionBackground());
		StateCellEditor.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		StateCellEditor.checkBox.setSelected(enabled);
		// Clears StateEditStopListener listeners left from earlier edits before binding a new one
		// to this editor.
		AppContext.removeActionListeners(StateCellEditor.checkBox, StateEditStopListener.class);
		StateCellEditor.checkBox.addActionListener(new StateEditStopListener(this));
		
		return StateCellEditor.checkBox;
	}
	
	@Override
	public final Object getCellEditorValue()
	{
		// row is assigned only when an edit starts, so this needs getTableCellEditorComponent to
		// have run first.
		DeviceSettings settings = (this.row.device.getSettings());
		
		ActionRecord item = settings.eventActionSetting.getActionRecord(this.row.row, this.row.column);
		
		item.setEnabled(StateCellEditor.checkBox.isSelected());
		
		return this.row;
	}
}
