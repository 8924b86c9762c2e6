package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import com.aldaza.data.ActionBlock;

/**
 * Shows the LED action of a row as a check box, read from the same plain view that
 * CheckBoxCellEditor edits.
 */
public final class CountRenderer extends ColoredPanelRenderer {

	private JCheckBox checkBox = new JCheckBox();

	public CountRenderer() {
		this.checkBox.setBackground(null);
		this.checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(this.checkBox, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(this.checkBox, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		MotionSettingRow row = (MotionSettingRow) value;
		ActionBlock view = row.device.getDeviceSettings().eventActionSetting.getBuzzerAction(row.rowIndex, row.channelId);
		this.checkBox.setSelected(view.isActive());
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);
	}
}
