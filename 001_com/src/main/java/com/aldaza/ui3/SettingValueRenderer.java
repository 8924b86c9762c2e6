package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Shows how the device is armed and disarmed, from the arm configuration that ArmDisarmPanel
 * edits: 1 software, 2 schedule, 0 and any other code hardware.
 */
public final class SettingValueRenderer extends ColoredPanelRenderer {

	private JLabel label = new JLabel();

	public SettingValueRenderer() {
		label.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(label, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(label, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionSettingRow cell = (MotionSettingRow) value;
		ResourceBundle bundle = cell.device.getStrings();
		String text;
		switch (cell.device.getDeviceSettings().eventMatrix.getSettingsView().getMode()) {
			case 1:
				text = bundle.getString("software");
				break;
			case 2:
				text = bundle.getString("schedule");
				break;
			default:
				text = bundle.getString("hardware");
		}
		label.setText(text);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
