package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.DeviceSettings;

/**
 * Shows what a row of an event table stands for: on alarm rows (kind 2) the alarm input name that
 * TextCellEditor edits, on camera rows (kind 3 or 4) the camera name; other rows stay blank.
 */
public final class LabelCellRenderer extends ColoredPanelRenderer {

	private JLabel label = new JLabel();

	public LabelCellRenderer() {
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
		DeviceSettings settings = cell.device.getDeviceSettings();
		String text = "";
		switch (cell.rowIndex) {
			case 2:
				text = settings.eventMatrix.getAuxSettings(cell.channelId).getName();
				break;
			case 3:
			case 4:
				text = settings.camName.names[cell.channelId];
				break;
		}
		label.setText(text);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
