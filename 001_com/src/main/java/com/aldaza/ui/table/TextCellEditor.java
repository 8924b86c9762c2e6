package com.aldaza.ui.table;

import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui3.BaseCellEditor;
import com.aldaza.ui4.LimitedTextField;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Editor for one name of a {@link NameList}. The entered text is stored at the
 * index given by the edited <code>row</code>, and
 * <code>getCellEditorValue()</code> returns the whole list.
 */
public final class TextCellEditor
	extends
		BaseCellEditor
{
	// instance fields
	/**
	 * text field to get and set value
	 */
	private LimitedTextField textEditor = null;
	
	/**
	 * item to return
	 */
	private NameArrayRecord item;
	
	/**
	 * current editing row
	 */
	private int editingRow = -1;
	
	
	
	// methods
	/**
	 * Stops editing.
	 */
	public final void stopEditing()
	{
		fireEditingStopped();
	}
	
	
	
	// cell editor
	
	
	/**
	 * Set up the text field for editing the text, and return it as the editor
	 */
	@Override
	public final Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column)
	{
		// If it's not already created it must be created
		if (textEditor == null)
		{
			// Created once and reused for every edit, with length set to 10.
			textEditor = new LimitedTextField();
			textEditor.setLength(10);
		}
		// row indicates the row of the name the user wants to change
		item = (NameArrayRecord) value;
		editingRow = row;
		// value must be a NameList and row a valid index into its names.
		textEditor.setText(item.names[editingRow]);
		return textEditor;
	}
	
	
	
	/**
	 * Store the entered name and return the whole list
	 */
	@Override
	public final Object getCellEditorValue()
	{
		// Writes into the list in place, so the returned object is the same list that was edited.
		item.names[editingRow] = textEditor.getText();
		return item;
	}
}
