/*
 * Renders one label per cell from the device's status record. Its byte value indexes
 * ParamMap.DEFAULT_LEVELS, and the string found there is shown centered before
 * BaseTableCellRenderer completes the cell. The row and column in the MotionRow are not used.
 */
package com.aldaza.ui2;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ParamMap;
import com.aldaza.settings.StatusRecord;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class DiskSizeRenderer extends BaseTableCellRenderer {
	public DiskSizeRenderer() {
		initComponents();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		MotionRow c = (MotionRow)value;
		DeviceSettings s = c.device.getSettings();
		StatusRecord r = s.paramMap.getStatusRecord();
		// k must be a valid index into DEFAULT_LEVELS; a negative byte or a too-large value throws
		// ArrayIndexOutOfBoundsException during painting. For example, value 2 shows
		// DEFAULT_LEVELS[2].
		byte k = r.getValue();
		typeLabel.setText(ParamMap.DEFAULT_LEVELS[k]);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		typeLabel = new JLabel();

		typeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 44, Short.MAX_VALUE)
				.addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 21, Short.MAX_VALUE)
				.addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
		);
	}


	private JLabel typeLabel;
	// </editor-fold>
}
