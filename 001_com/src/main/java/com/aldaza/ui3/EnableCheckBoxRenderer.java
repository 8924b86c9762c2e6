/*
 * Shows a centered checkbox that mirrors whether the snapshot action in the event action settings
 * is active for the row's row index and channel, then lets ColoredPanelRenderer produce the cell.
 * A single checkbox serves every cell, so each call sets its state again.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.ActionBlock;
import com.aldaza.data.EventHandler;

public final class EnableCheckBoxRenderer extends ColoredPanelRenderer {
	private JCheckBox checkBox;

	public EnableCheckBoxRenderer() {

		EnableCheckBoxRenderer me = this;
		me.checkBox = new JCheckBox();

		// With a null background the checkbox inherits its parent's background, so the color the
		// panel applies shows through.
		me.checkBox.setBackground(null);
		me.checkBox.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout gl_panel = new GroupLayout(me);
		me.setLayout(gl_panel);
		// The preferred width is 48, and the checkbox grows to
		// fill the cell.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(
				me.checkBox, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE));

		// Vertically the checkbox uses its default size, is aligned to the trailing edge and may
		// stretch to the full cell height.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(
				me.checkBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		MotionSettingRow cellValue = (MotionSettingRow) value;

		EventHandler eventHandler = cellValue.device.getDeviceSettings().eventActionSetting;
		ActionBlock block = eventHandler.getSnapshotAction(cellValue.rowIndex,
				cellValue.channelId);

		// Only the checked state comes from the device data. Colors and selection are left to the
		// superclass.
		checkBox.setSelected(block.isActive());

		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

}
