/*
 * Edits a settings cell through a ValueEditDialog. Opening the editor loads the cell into a new
 * dialog and shows it, and getCellEditorValue returns the dialog's apply result.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

/**
 * ダイアログで値を編集するセルエディタです。
 */
public final class CheckCellEditor extends EllipsisCellEditor {

	private ValueEditDialog editor;

	/**
	 * セルを編集するコンポーネントを作成します。
	 */
	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex, final int vColIndex) {

		BaseSettingsCell cell = (BaseSettingsCell)value;
    	
		editor = new ValueEditDialog(cell.device, new ValueEditCallback(this, this));
		editor.load(cell);    
    	
    	// ダイアログを表示する
        cell.device.dialogs.show(editor);
		
		return super.getTableCellEditorComponent(table, cell, isSelected, rowIndex, vColIndex);
	}

	/* (非 Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public final Object getCellEditorValue() {
		// Uses the dialog created in getTableCellEditorComponent; editor is null until that method
		// has run.
		return editor.apply();
	}
}
