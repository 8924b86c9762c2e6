/*
 * Shows the priority of a matrix column as a word from the device's strings bundle: 0 low, 1
 * medium, 2 high, 3 custom. After setting the label text, it defers to the base renderer. Colours
 * and enabled state therefore follow the model's editability of the cell.
 */
package com.aldaza.ui2;

import com.aldaza.settings.MotionSetting;
import com.aldaza.settings.ParamMap;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class PriorityCellRenderer extends BaseTableCellRenderer {

	private JLabel priorityLabel;

	public PriorityCellRenderer() {
		priorityLabel = new JLabel();

		priorityLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(priorityLabel, GroupLayout.DEFAULT_SIZE, 55, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(priorityLabel, GroupLayout.DEFAULT_SIZE, 22, 32767));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		final MotionRow zone = (MotionRow) value;
		final ParamMap matrix = zone.device.getSettings().eventMatrix;
		// Only the column is used for the lookup, so all rows whose values share a column show the
		// same word.
		final MotionSetting setting = matrix.getParamD(zone.column);

		final ResourceBundle strings = zone.device.getStrings();
		// A priority outside 0 to 3 matches no case and leaves the text empty, so the reused label
		// shows a blank rather than the previous cell's word.
		String priorityStr = "";
		switch (setting.getPriority()) {
		case 0:
			priorityStr += strings.getString("low");
			break;

		case 1:
			priorityStr += strings.getString("medium");
			break;

		case 2:
			priorityStr += strings.getString("high");
			break;

		case 3:
			priorityStr += strings.getString("custom");
			break;
		}
		priorityLabel.setText(priorityStr);

		return super.getTableCellRendererComponent(table, zone, isSelected, hasFocus, row, column);
	}
}
