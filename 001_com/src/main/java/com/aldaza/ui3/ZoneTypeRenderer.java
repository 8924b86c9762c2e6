/*
 * Renders a zone's type as a centred label chosen from the mode of the channel's status view. Mode
 * 1 shows fire_zone, mode 2 entry_exit_zone, and any other value normal. Strings come from the row
 * item's device on each call.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.ChannelRecord;
import com.aldaza.data.RecordTable;

public final class ZoneTypeRenderer extends ColoredPanelRenderer {
	private JLabel typeLabel;
	
	public ZoneTypeRenderer() {
		typeLabel = new JLabel();
		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The gap with a zero minimum sits in parallel with the label, so both default to 61 by 21
		// and both can grow.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 61, Short.MAX_VALUE)
						.addComponent(typeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 21, Short.MAX_VALUE)
						.addComponent(typeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE));
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionSettingRow item = (MotionSettingRow) value;
		RecordTable recordTable = item.device.getDeviceSettings().eventMatrix;
		ChannelRecord channelRecord = recordTable.getStatusView(item.channelId);
		ResourceBundle messages = item.device.getStrings();
		
		String type = null;
		byte answer = channelRecord.getMode();
		
		switch (answer) {
			case 1:
				type = messages.getString("fire_zone");
				break;
			case 2:
				type = messages.getString("entry_exit_zone");
				break;
			default:
				type = messages.getString("normal");
				break;
		}
		
		// The single label is reused for every cell, so its text is reset before the base renderer
		// is asked for the component.
		typeLabel.setText(type);
		
		return super.getTableCellRendererComponent(table, item, isSelected, hasFocus, row, column);
	}
}
