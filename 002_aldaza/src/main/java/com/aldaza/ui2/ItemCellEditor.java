/*
 * Opens a ToggleValueEditor for the edited ToggleCell through the device's dialog manager, then
 * returns the superclass editor component. getCellEditorValue returns the dialog's item, so it
 * needs getTableCellEditorComponent to have run first.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class ItemCellEditor extends EllipsisCellEditor
{
	private ToggleCell item;
	private ToggleValueEditor editor;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		item = (ToggleCell)value;
		
		editor = new ToggleValueEditor(item.device, new ToggleEditListener(this, this));
		
		editor.loadItem(item);
		
		item.device.dialogManager.showDialog(editor);
		
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	@Override
	public final Object getCellEditorValue()
	{
		return editor.getItem();
	}
}
