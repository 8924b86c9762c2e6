/*
 * Opens a new ZoneEditorDialog for each edit, loaded from the cell's MotionRow and registered with
 * that row's device; the committed value is what the dialog's saveZone returns.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class ConfigCellEditor extends EllipsisCellEditor
{
	private ZoneEditorDialog editor;
	
	public final Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int rowIndex, int columnIndex)
	{
		final MotionRow r = (MotionRow) value;
		final StatusEditCallback callback = new StatusEditCallback(this, this);
		editor = new ZoneEditorDialog(r.device, callback);
		editor.loadZone(r);
		r.device.dialogs.register(editor);
		return super.getTableCellEditorComponent(table, r, isSelected, rowIndex, columnIndex);
	}

	/**
	 * Requires an earlier getTableCellEditorComponent call, since editor is set only there.
	 */
	public final Object getCellEditorValue()
	{
		return editor.saveZone();
	}

}
