/*
 * Renders a zone's contact state as one centred label. The mode from the channel's auxiliary
 * settings picks the normal_o or normal_c text. When eventEnabledFlags[7] is set, a slash and a
 * level label follow. The strings and settings are fixed at construction, while the record table
 * comes from the row item's device on each call.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.data.SettingsView;

public final class ZoneStatusRenderer extends ColoredPanelRenderer {
	private DeviceSettings zoneConfig;
	private ResourceBundle messages;
	
	private JLabel stateLabel;
	
	public ZoneStatusRenderer(AppContext session)	 {
		zoneConfig = session.getDeviceSettings();
		messages = session.getStrings();
		
		stateLabel = new JLabel();
		stateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(stateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(stateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE));
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The same label is refilled on every call, so it reflects only the cell being rendered
		// now.
		MotionSettingRow item = (MotionSettingRow) value;
		RecordTable recordTable = item.device.getDeviceSettings().eventMatrix;
		SettingsView miscellaneousConfig = recordTable.getAuxSettings(item.channelId);
		
		String state = "";
		byte mode = miscellaneousConfig.getMode();
		
		// Any mode other than 0 gives the normal_c text.
		if (mode == 0) {
			state += messages.getString("normal_o");
		}
		else {
			state += messages.getString("normal_c");
		}
		
		if (zoneConfig.eventEnabledFlags[7]) {
			state += "/";
			byte sizeData = miscellaneousConfig.getLevel();
			// With mode 1, the flag on and level 2, the result is the normal_c text followed by
			// "/DEOL". A level other than 1 or 2 gives "/" and the localized none.
			if (sizeData == 2) {
				state += "DEOL";
			}
			else if (sizeData == 1) {
				state += "SEOL";
			}
			else {
				state += messages.getString("none");
			}
		}
		
		stateLabel.setText(state);
		
		return super.getTableCellRendererComponent(table, item, isSelected, hasFocus, row, column);
	}
}
