/*
 * Shows in a centered label the PERCENT_LABELS entry chosen by the level byte of the event matrix
 * info view. AlarmActionCellEditor reads and writes this same level through its combo box. The
 * panel is then returned through ColoredPanelRenderer.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.CameraFlags;
import com.aldaza.data.RecordTable;

public final class SecurityModeRenderer extends ColoredPanelRenderer {
	private JLabel modeLabel;

	public SecurityModeRenderer() {

		SecurityModeRenderer me = this;
		me.modeLabel = new JLabel();

		me.modeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// The label prefers 44 by 21 and stretches to fill the cell. The gap only sets a minimum
		// for the group.
		GroupLayout groupLayout = new GroupLayout(me);
		me.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 44, Short.MAX_VALUE)
				.addComponent(me.modeLabel, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 21, Short.MAX_VALUE)
				.addComponent(me.modeLabel, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		MotionSettingRow cellValue = (MotionSettingRow) value;

		RecordTable recordTable = cellValue.device.getDeviceSettings().eventMatrix;

		CameraFlags info = recordTable.getInfoView();

		byte alarmMp = info.getLevel();
		// The level is used directly as an array index: level 0 shows the first label, and a
		// negative or too-large level throws ArrayIndexOutOfBoundsException.
		modeLabel.setText(RecordTable.PERCENT_LABELS[alarmMp]);

		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

}
