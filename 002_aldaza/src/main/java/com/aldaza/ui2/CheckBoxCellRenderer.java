package com.aldaza.ui2;

import com.aldaza.settings.EventHandler;
import com.aldaza.settings.RequestAck;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderer showing a single flag of a table row as a centered check box.
 *
 * @see MotionRow
 */
public final class CheckBoxCellRenderer extends StatusCellRenderer {
	/**
	 * One check box is shared by every cell this renderer draws, so its state is reset on each
	 * call.
	 */
	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxCellRenderer() {
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Preferred width 55, and it may grow to fill the column.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}

	/**
	 * Reads the flag of the given row into the check box, then lets the parent
	 * renderer apply the selection highlighting.
	 *
	 * @param table  The <code>JTable</code> to which this renderer will be added.
	 * @param value  The {@link MotionRow} to be displayed.
	 * @param isSelected  The flag indicating the specified component is selected.
	 * @param hasFocus  The flag indicating the specified component has focus on.
	 * @param row  The row index of the cell.
	 * @param column  The column index of the cell.
	 *
	 * @return The {@link java.awt.Component Component} object rendering the cell.
	 *
	 * @see JCheckBox
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be a MotionRow; any other type throws ClassCastException.
		MotionRow data = (MotionRow) value;
		EventHandler transport = data.device.getSettings().eventHandler;
		// The flag is looked up by the cell's (row, column) fields, in that order.
		RequestAck cf = transport.getRequestAck(data.row, data.column);
		checkBox.setSelected(cf.isEnabled());
		// The parent is called after the check box is set, so its highlighting applies to the
		// current state.
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
