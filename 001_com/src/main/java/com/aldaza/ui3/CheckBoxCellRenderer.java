/*
 * Renders a row's e-mail action flag as a centered checkbox that fills a GroupLayout panel. The
 * constructor builds the layout once. Each render call only updates the checkbox's selected state,
 * then returns whatever the superclass method gives for this cell.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import com.aldaza.data.EventHandler;
import com.aldaza.data.TinyFlagSet;

public final class CheckBoxCellRenderer extends ColoredPanelRenderer {

	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxCellRenderer() {
		// A null background makes the checkbox take its background from this panel.
		this.checkBox.setBackground(null);
		this.checkBox.setHorizontalAlignment(JCheckBox.CENTER);

		GroupLayout motionEnableRendererPanelLayout = new GroupLayout(this);

		this.setLayout(motionEnableRendererPanelLayout);

		// The checkbox prefers 41 pixels of width and may stretch to any width.
		motionEnableRendererPanelLayout.setHorizontalGroup(
				motionEnableRendererPanelLayout.createParallelGroup(
				Alignment.LEADING).addComponent(
				this.checkBox, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE));
		motionEnableRendererPanelLayout.setVerticalGroup(
				motionEnableRendererPanelLayout.createParallelGroup(
				Alignment.LEADING).addComponent(
				this.checkBox, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {

		// The row's rowIndex and channelId choose which e-mail action flag is shown.
		MotionSettingRow row = (MotionSettingRow) value;

		EventHandler viewTable = row.device.getDeviceSettings().eventActionSetting;
		TinyFlagSet simpleView = viewTable.getEmailAction(row.rowIndex, row.channelId);
		boolean enabled = simpleView.isActive();
		this.checkBox.setSelected(enabled);

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);
	}

}
