/*
 * Edits a TextCell through an OverHeatDialog. Opening the editor loads the cell into a new dialog
 * and shows it, and getCellEditorValue returns the dialog's applyCamera result.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JTable;

/**
 * ダイアログで値を編集するセルエディタです。
 */
public final class TextCellEditor extends EllipsisCellEditor {

	private OverHeatDialog editor;

	/**
	 * コンポーネントを作成します。
	 */
	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex, final int vColIndex) {
		
		TextCell cell = (TextCell)value;
    	editor = new OverHeatDialog(cell.device, new EditingResultHandler(this, this));
    	editor.loadCamera(cell);
        // ダイアログを表示する
        cell.device.dialogs.show(editor);

		return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
	}

	/**
	 * 編集結果を返します。
	 */
	public final Object getCellEditorValue() {
		// Uses the dialog created in getTableCellEditorComponent; editor is null until that method
		// has run.
		return editor.applyCamera();
	}

}
