/*
 * Edits a SwitchRow cell through a new IntervalEditDialog for each edit, loaded from the row,
 * given an IntervalEditCallback on this editor and shown through the device's webEnable; the
 * dialog's commit result becomes the cell value.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class IntervalCellEditor extends EllipsisCellEditor {
	
	private SwitchRow valueEditor;
	private IntervalEditDialog timeEditor;

	public final Component getTableCellEditorComponent(JTable table,
			Object cell, boolean isSelected, int rowIdx, int colIdx) {
		    this.valueEditor = (SwitchRow)cell;
		    this.timeEditor = new IntervalEditDialog(this.valueEditor.device, new IntervalEditCallback(this, this));
		    this.timeEditor.load(this.valueEditor);
		    this.valueEditor.device.webEnable.open(this.timeEditor);
		    return super.getTableCellEditorComponent(table, cell, isSelected, rowIdx, colIdx);
	}

	public final Object getCellEditorValue() {
		return this.timeEditor.commit();
	}

}
