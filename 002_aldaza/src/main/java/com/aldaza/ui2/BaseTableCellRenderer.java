/*
 * Renders a table cell as a panel whose colours and enabled state depend on whether the model lets
 * that cell be edited. Editable cells use the table's normal or selection colours. Non-editable
 * cells get the look-and-feel disabled label foreground, plus the label background when
 * unselected. Subclasses fill the panel and may call applyColors with their own enabled test.
 */
package com.aldaza.ui2;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.aldaza.codec.AppContext;

public class BaseTableCellRenderer extends JPanel implements TableCellRenderer {

	public BaseTableCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The same panel is returned for every cell, so each call must reset both colours and
		// enabled state rather than keep the previous cell's look.
		boolean itemEnabled = table.getModel().isCellEditable(row, column);
		applyColors(table, itemEnabled, isSelected);
		AppContext.setPanelEnabled(this, itemEnabled);
		return this;
	}

	public final void applyColors(JTable table, boolean itemEnabled, boolean isSelected) {
		if (itemEnabled) {
			if (isSelected) {
				this.setBackground(table.getSelectionBackground());
				this.setForeground(table.getSelectionForeground());
			} else {
				this.setBackground(table.getBackground());
				this.setForeground(table.getForeground());
			}
		} else if (isSelected) {
			this.setBackground(table.getSelectionBackground());
			this.setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
		} else {
			this.setBackground(UIManager.getDefaults().getColor("Label.background"));
			this.setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
		}
	}
}
