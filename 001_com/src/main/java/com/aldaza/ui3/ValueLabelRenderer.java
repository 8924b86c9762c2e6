/*
 * Shows, in a centered label, the version byte of the event matrix channel view for the row's
 * channelId as an unsigned decimal number, then lets ColoredPanelRenderer return the panel. The
 * label is refilled on every call because a single label serves all cells.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.data.VersionBlock;

public final class ValueLabelRenderer extends ColoredPanelRenderer {
	private JLabel valueLabel;

	public ValueLabelRenderer(AppContext uiContext) {
		// The constructor looks up the device settings, but rendering reads them from each row
		// object instead.
		DeviceSettings device = uiContext.getDeviceSettings();

		ValueLabelRenderer me = this;
		me.valueLabel = new JLabel();

		me.valueLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout gl_panel = new GroupLayout(me);
		me.setLayout(gl_panel);
		// The label prefers 42 by 22 and grows to fill the cell.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(
						me.valueLabel, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE));

		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(
						me.valueLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		MotionSettingRow cellValue = (MotionSettingRow) value;

		RecordTable recordTable = cellValue.device.getDeviceSettings().eventMatrix;

		VersionBlock channelView = recordTable
				.getChannelView(cellValue.channelId);

		// The stored byte is unsigned, so a temperature above 127 shows as saved (200, not -56).
		String s = "";
		// Masking with 0xFF widens the byte to the range 0 to 255; for example, a stored 0xFF
		// shows as "255" rather than "-1".
		s += channelView.getVersion() & 0xFF;

		valueLabel.setText(s);

		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

}
