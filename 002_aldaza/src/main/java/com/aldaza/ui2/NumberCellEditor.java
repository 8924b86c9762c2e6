/*
 * Edits a NumberCell through a new DialogController for each edit, loaded from the entry, given an
 * AlertEditCallback on this editor and shown through the device's webEnable; saveEntry supplies
 * the edited value.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class NumberCellEditor extends EllipsisCellEditor {
	
	private DialogController editor;

	public final Component getTableCellEditorComponent(JTable table,
			Object cell, boolean isSelected, int rowIdx, int colIdx) {
		final NumberCell numberCell = (NumberCell)cell;
		editor = new DialogController(numberCell.device, new AlertEditCallback(this, this));
		editor.loadEntry(numberCell);
		numberCell.device.webEnable.open(editor);
		return super.getTableCellEditorComponent(table, numberCell, isSelected, rowIdx, colIdx);
	}

	public final Object getCellEditorValue() {
		return this.editor.saveEntry();
	}

}
