/*
 * Paints table cells as a plain panel coloured from two facts: whether the model says the cell is
 * editable and whether it is selected. Selected cells always get selectedBackground; unselected
 * cells get normalBackground when editable and readOnlyBackground otherwise, and read-only cells
 * always use black text.
 */
package com.aldaza.ui3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.aldaza.codec.AppContext;

public class SettingCellRenderer extends JPanel implements TableCellRenderer {
	
	private static Color normalBackground = new Color(235, 245, 235);
	private static Color readOnlyBackground = new Color(205, 210, 205);
	private static Color selectedBackground = new Color(3, 128, 174);

	public SettingCellRenderer() {

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		boolean isCellEditable = table.getModel().isCellEditable(row, column);
		if (isCellEditable) {
			if (isSelected) {
				setBackground(selectedBackground);
				setForeground(table.getSelectionForeground());
			} else {
				setBackground(normalBackground);
				setForeground(table.getForeground());
			}
		} else {
			if (isSelected) {
				setBackground(selectedBackground);
				setForeground(Color.BLACK);
			} else {
				setBackground(readOnlyBackground);
				setForeground(Color.BLACK);
			}
		}
		
		// The panel is enabled or disabled to match editability, and this same instance is
		// returned for every cell.
		AppContext.setPanelEnabled(this, isCellEditable);

		return this;
	}
}
