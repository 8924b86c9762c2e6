/*
 * Renders each table cell through the standard label-based renderer, but with its text centred
 * horizontally.
 */
package com.aldaza.ui.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer extends DefaultTableCellRenderer {
	CenteredCellRenderer(RowHeaderTablePanel owner) {
		super();
	}
	
	@Override
	public final Component
	getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column) {
		// One renderer label is reused for every cell. Centring is applied on the first call, and
		// this check skips resetting it on later calls.
		if (this.getHorizontalAlignment() != JLabel.CENTER) {
			this.setHorizontalAlignment(JLabel.CENTER);
		}
		return super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
	}
}
