/*
 * Shows a centred check box for one cell of the device's event matrix. The box is ticked when the
 * flag at the row value's row and column is enabled. Unlike the base renderer, it colours the cell
 * as enabled or disabled from that flag, not from model editability. It also leaves the panel's
 * enabled state untouched.
 */
package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ParamMap;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class CheckBoxCellRenderer2 extends BaseTableCellRenderer {

	private JCheckBox checkBox;

	public CheckBoxCellRenderer2() {
		checkBox = new JCheckBox();

		// With no background of its own, the opaque check box paints with the panel's background,
		// which applyColors sets for each cell.
		checkBox.setBackground(null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setOpaque(true);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 42, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkBox, GroupLayout.DEFAULT_SIZE, -1, 32767));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cell value must be a MotionRow; any other type throws ClassCastException.
		final MotionRow zone = (MotionRow) value;
		final DeviceSettings settings = zone.device.getSettings();
		final ParamMap matrix = settings.eventMatrix;

		final ControlFlag flag = matrix.getParam(zone.row, zone.column);
		checkBox.setSelected(flag.isEnabled());
		applyColors(table, checkBox.isSelected(), isSelected);

		return this;
	}
}
