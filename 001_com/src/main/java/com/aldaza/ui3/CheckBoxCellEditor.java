/*
 * Edits a row's buzzer-action active flag with a checkbox. When editing starts, the flag is read
 * into the checkbox. On commit, getCellEditorValue stores the checkbox state back into that
 * ActionBlock and returns the row object unchanged. It therefore has to follow
 * getTableCellEditorComponent, which sets row.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.ActionBlock;
import com.aldaza.codec.AppContext;

public final class CheckBoxCellEditor extends BaseCellEditor {

	private MotionSettingRow row;

	/**
	 * Static and shared by every instance, so the listener left by an earlier edit is removed
	 * below before a new one is added.
	 */
	private static JCheckBox checkBox = new JCheckBox();

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		// The cell value must be a MotionSettingRow.
		this.row = (MotionSettingRow) value;

		DeviceSettings settings = this.row.device.getDeviceSettings();
		ActionBlock view = settings.eventActionSetting.getBuzzerAction(this.row.rowIndex, this.row.channelId);
		boolean enabled = view.isActive();

		checkBox.setOpaque(true);
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		checkBox.setSelected(enabled);
		AppContext.removeActionListeners(checkBox, CheckBoxActionListener.class);
		checkBox.addActionListener(new CheckBoxActionListener(this));

		return checkBox;
	}

	public final Object getCellEditorValue() {
		DeviceSettings settings = this.row.device.getDeviceSettings();
		ActionBlock view = settings.eventActionSetting.getBuzzerAction(this.row.rowIndex, this.row.channelId);
		view.setActive(checkBox.isSelected());
		return this.row;
	}

}
