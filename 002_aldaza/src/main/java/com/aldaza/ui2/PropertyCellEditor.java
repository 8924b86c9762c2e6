/*
 * Edits a MotionRow cell through a new MotionSettingsDialog for each edit, built for the edited
 * table row with a BoolEditCallback on this editor, populated from the row and shown through the
 * device's webEnable; commitSettings supplies the cell value.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class PropertyCellEditor extends EllipsisCellEditor {

	private MotionSettingsDialog editor;
	
	@Override
	public final Component getTableCellEditorComponent(JTable table,
			Object cell, boolean isSelected, int rowIdx, int colIdx) {
		final MotionRow motionRow = (MotionRow)cell;
		editor = new MotionSettingsDialog(motionRow.device, rowIdx, new BoolEditCallback(this, this));
		editor.populate(motionRow);
		motionRow.device.webEnable.open(this.editor);
		return super.getTableCellEditorComponent(table, motionRow, isSelected, rowIdx, colIdx);
   }

	public final Object getCellEditorValue() {
		return this.editor.commitSettings();
	}
	
}
