/*
 * Shows, in a label, the number stored for the row in the mask values of the cell's EditorContext.
 * Each call also replaces the renderer's context with the one carried by that cell.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class IndexRenderer extends JPanel implements TableCellRenderer {
	private int value = -1;

	private AppContext context = null;

	private JLabel label = new JLabel();

	public IndexRenderer(AppContext context) {
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

		this.context = context;
		// These results are not kept.
		this.context.getDeviceSettings();
		this.context.getStrings();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		EditorContext temp = (EditorContext) value;
		this.context = temp.context;
		// The cell value must be an EditorContext, and mask.values needs an entry for every table
		// row.
		this.value = temp.mask.values[row];
		// Concatenation with "" turns the int into its decimal text.
		this.label.setText("" + this.value);
		return this;
	}
}
