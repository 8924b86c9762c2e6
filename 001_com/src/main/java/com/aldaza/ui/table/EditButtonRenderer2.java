package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for the per-row Edit button of the network disk table. Clicking the cell starts
 * SessionCellEditor, which opens the folder dialog for the row.
 */
public final class EditButtonRenderer2 extends JPanel implements TableCellRenderer {
	private JButton button = new JButton();

	public EditButtonRenderer2(AppContext context) {
		this.button.setText(context.getStrings().getString("edit"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// -1 keeps the default minimum; preferred width is 69 and maximum 32767.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.button, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.button, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object rowValue, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		return this;
	}
}
