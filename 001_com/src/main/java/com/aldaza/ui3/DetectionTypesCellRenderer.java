/*
 * Shows which detection types a channel has enabled, as a comma-separated list of localized names.
 * The channel's mask comes from the device's event matrix and is tested bit by bit. Each set bit
 * adds its name, and the joined text goes on a centered label before the superclass returns the
 * cell component.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ChannelRecord;
import com.aldaza.data.RecordTable;

public final class DetectionTypesCellRenderer extends ColoredPanelRenderer {

	private JLabel label = new JLabel();

	public DetectionTypesCellRenderer() {
		this.label.setHorizontalAlignment(JLabel.CENTER);
		GroupLayout motionTypesRendererPanelLayout = new GroupLayout(this);
		this.setLayout(motionTypesRendererPanelLayout);
		motionTypesRendererPanelLayout.setHorizontalGroup(motionTypesRendererPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE));
		motionTypesRendererPanelLayout.setVerticalGroup(motionTypesRendererPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE));
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		MotionSettingRow row = (MotionSettingRow) value;
		RecordTable recordTable = row.device.getDeviceSettings().eventMatrix;
		ChannelRecord record = recordTable.getStatusView(row.channelId);
		ResourceBundle bundle = row.device.getStrings();

		String text = "";
		byte typeFlags = record.getEnabledMask();
		String[] types = new String[]{
				bundle.getString("motion"),
				bundle.getString("intrusion"),
				bundle.getString("extrusion"),
				bundle.getString("license_plate_recognition"),
				bundle.getString("missing_object"),
				bundle.getString("line_crossing"),
				bundle.getString("face"),
				bundle.getString("object_detection")
		};

		// Bit i selects types[i], so only bits 0 to 7 of the mask are tested.
		for (int i = 0; i < 8; ++i) {
			if (AppContext.getBit(typeFlags, i) == 1) {
				text = text + types[i] + ", ";
			}
		}
		// Trimming the final ", " gives, for example, "motion, line_crossing" in localized form
		// when bits 0 and 5 are set. With no bits set the text stays empty and "--" is shown.
		text = text.isEmpty() ? "--" : text.substring(0, text.length() - 2);
		this.label.setText(text);

		return super.getTableCellRendererComponent(table, row, isSelected, hasFocus, rowIndex, columnIndex);
	}

}
