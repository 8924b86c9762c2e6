/*
 * Opens a SwitchEditDialog for a SwitchCell when editing starts, loaded from the cell, shown
 * through the device's webEnable and given an EditStopHandler on this editor; the dialog's commit
 * result becomes the cell value.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

public final class ChannelEditor extends EllipsisCellEditor {
	
	private SwitchEditDialog editor;
	
	public final Component getTableCellEditorComponent(JTable table,
			Object cell, boolean isSelected, int rowIdx, int colIdx) {
		final SwitchCell switchCell = (SwitchCell)cell;
		editor = new SwitchEditDialog(switchCell.device, new EditStopHandler(this, this));
		editor.load(switchCell);
		switchCell.device.webEnable.open(editor);
		return super.getTableCellEditorComponent(table, switchCell, isSelected, rowIdx, colIdx);
	}

	public final Object getCellEditorValue() {
		return this.editor.commit();
	}

}
