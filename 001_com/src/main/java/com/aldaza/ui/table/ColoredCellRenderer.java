/*
 * Paints one shared panel for every cell, in one of four color schemes. The scheme depends on
 * whether the model reports the cell editable and whether it is selected. The panel is then
 * enabled or disabled to match, and all colors are reset on each call.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class ColoredCellRenderer extends JPanel implements TableCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		boolean editable = table.getModel().isCellEditable(rowIndex, columnIndex);
		applyColors(table, editable, isSelected);
		AppContext.setPanelEnabled(this, editable);
		return this;
	}

	/**
	 * Editable cells take the table's own colors. Non-editable cells always use the disabled label
	 * foreground, and get the selection background only when focused.
	 */
	public final void applyColors(JTable table, boolean enabled, boolean focused) {
		if (enabled) {
			if (focused) {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			}
			else {
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
		}
		else if (focused) {
			setBackground(table.getSelectionBackground());
			setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
		}
		else {
			setBackground(UIManager.getDefaults().getColor("Label.background"));
			setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
		}
	}
}
