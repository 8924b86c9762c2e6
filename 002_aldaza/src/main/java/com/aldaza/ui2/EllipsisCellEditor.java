/*
 * Gives subclasses an editor component that is one opaque label showing three dots. The label is
 * static and created lazily, so all instances share it. Its background is taken from whichever
 * table first asked for it.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public abstract class EllipsisCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static JLabel ellipsisLabel = null;

	@Override
	public Component getTableCellEditorComponent(JTable table, Object data, boolean isSelected, int row, int column) {
		if (ellipsisLabel == null) {
			ellipsisLabel = new JLabel("...", null, 0);
			ellipsisLabel.setOpaque(true);
			ellipsisLabel.setBackground(table.getSelectionBackground());
		}
		return ellipsisLabel;
	}
}
