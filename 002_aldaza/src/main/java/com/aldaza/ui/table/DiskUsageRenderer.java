package com.aldaza.ui.table;

import com.aldaza.settings.DeviceRecord;
import com.aldaza.settings.DeviceState;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Renders a check box telling whether a disk is enabled for recording.
 */

public final class DiskUsageRenderer extends ColorTableCellRenderer {
	private JCheckBox checkBox;
	
	public DiskUsageRenderer() {
		checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(checkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}
	
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be the DiskCell from HddTableModel column 6; the disk record is looked up
		// fresh on every paint.
		DiskCell ref = (DiskCell)value;
		ref.context.getDeviceSettings();
		DeviceState settings = ref.context.getDeviceState();
		DeviceRecord disk = (DeviceRecord)settings.diskRecords.entries.get(ref.index);
		
		// The box is checked only for enabled disks with positive capacity, so zero-capacity disks
		// always show unchecked. With no record it is cleared too, rather than keeping the state
		// from the last cell it painted.
		this.checkBox.setSelected(disk != null && disk.enabled && disk.capacityGb > 0);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Colors depend on the check state, so they are applied after it is set.
		applyColors(table, checkBox.isSelected(), isSelected);
		
		return this;
	}
}
