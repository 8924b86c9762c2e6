/*
 * Supplies a "..." label as the editing component for every subclass. The label is created on the
 * first call and kept in a static field, so all tables share it, and its background comes from
 * whichever table asked first.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public abstract class BaseCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static JLabel sharedLabel = null;
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (sharedLabel == null) {
			sharedLabel = new JLabel("...", null, SwingConstants.CENTER);
			sharedLabel.setOpaque(true);
			sharedLabel.setBackground(table.getSelectionBackground());
		}
		return sharedLabel;
	}
}
