/*
 * Action listener that ends a cell edit: any action event makes the editor commit through
 * stopCellEditing.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CellEditorActionListener implements ActionListener {
	private CheckBoxCellEditor4 editor;
	
	CellEditorActionListener(CheckBoxCellEditor4 editor) {
		this.editor = editor;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		editor.stopCellEditing();
	}
}
