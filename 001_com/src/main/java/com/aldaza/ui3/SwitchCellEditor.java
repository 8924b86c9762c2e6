/*
 * Table cell editor that opens an OverHeatDialog for the ZoneTableItem in the edited cell and
 * returns the dialog's saved selection as the cell value. getCellEditorValue relies on
 * getTableCellEditorComponent having built the dialog first.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

@SuppressWarnings("serial")
public final class SwitchCellEditor extends BaseCellEditor {

	//--------------------------------------------------------------------------
	// Private members
	//--------------------------------------------------------------------------

	private OverHeatDialog editor; 

	//--------------------------------------------------------------------------
	// Management methods
	//--------------------------------------------------------------------------

	// swing callback;
	@Override
	public final Component getTableCellEditorComponent(
	                                                        final JTable table,
	                                                        final Object value,
	                                                        final boolean isSelected,
	                                                        final int row,
	                                                        final int column )
	{
		final ZoneTableItem zone = (ZoneTableItem) value;
		// The cell value must be a ZoneTableItem; a new dialog is built for each edit, with an
		// EditorStopValidator bound to this editor.
		editor = new OverHeatDialog( zone.device,new EditorStopValidator(this, this ) );
		editor.selectItem( zone );

		zone.device.dialogs.show( editor );
		return super.getTableCellEditorComponent( table,
		                                          value,
		                                          isSelected,
		                                          row,
		                                          column );
	}

	@Override
	public final Object getCellEditorValue()
	{
		// Reads from the dialog created by the latest edit; before any edit, editor is still null.
		return editor.saveSelection();
	}
}
