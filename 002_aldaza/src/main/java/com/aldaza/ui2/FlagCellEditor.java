/*
 * Edits the enabled state of an event-action AckMessage with one checkbox that all instances
 * share. getTableCellEditorComponent keeps the cell, loads the checkbox from the record and
 * attaches a listener that ends editing. getCellEditorValue finds the record again by the cell's
 * row and column, writes the checkbox into it and returns the cell.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.settings.AckMessage;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;

public final class FlagCellEditor extends EllipsisCellEditor
{
	private BaseSettingsCell row;
	/**
	 * Static, so only one editor at a time can use it.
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
		
		AckMessage item = settings.eventActionSetting.getAckMessage(this.row.row, this.row.column);
		
		boolean enabled = item.isEnabled();

		FlagCellEditor.checkBox.setOpaque(true);
		FlagCellEditor.checkBox.setBackground(table.getSelectionBackground());
		FlagCellEditor.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		FlagCellEditor.checkBox.setSelected(enabled);
		// Clears EditStopListener3 listeners left by earlier edits before adding one bound to this
		// editor.
		AppContext.removeActionListeners(FlagCellEditor.checkBox, EditStopListener3.class);
		FlagCellEditor.checkBox.addActionListener(new EditStopListener3(this));
		
		return FlagCellEditor.checkBox;
	}
	
	@Override
	public final Object getCellEditorValue()
	{
		// row is set only in getTableCellEditorComponent, so this must not run before it.
		DeviceSettings settings = (this.row.device.getSettings());
		
		AckMessage item = settings.eventActionSetting.getAckMessage(this.row.row, this.row.column);
		
		item.setEnabled(FlagCellEditor.checkBox.isSelected());
		
		return this.row;
	}
}
