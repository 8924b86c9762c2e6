/*
 * Edits a row's alarm-action active flag with one checkbox: getTableCellEditorComponent reads the
 * flag from the device settings into the checkbox, and getCellEditorValue writes the checkbox
 * state back into the same ActionBlock and returns the row object. The setting therefore changes
 * only on commit, and getCellEditorValue needs an edit to have started so that row is set.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.ActionBlock;
import com.aldaza.codec.AppContext;

public final class BooleanCellEditor extends BaseCellEditor {

	private MotionSettingItem row;

	/**
	 * Static, so all instances share this one checkbox and its listeners.
	 */
	private static JCheckBox checkBox = new JCheckBox();

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		this.row = (MotionSettingItem) value;

		DeviceSettings settings = this.row.device.getDeviceSettings();
		ActionBlock block = settings.eventActionSetting.getAlarmAction(this.row.rowIndex, this.row.channelId);
		boolean enabled = block.isActive();

		checkBox.setOpaque(true);
		checkBox.setBackground(table.getSelectionBackground());
		checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		checkBox.setSelected(enabled);
		// Removing the previous EditingStopListener first leaves exactly one listener, bound to
		// this editor.
		AppContext.removeActionListeners(checkBox, EditingStopListener.class);
		checkBox.addActionListener(new EditingStopListener(this));

		return checkBox;
	}

	public final Object getCellEditorValue() {
		DeviceSettings settings = this.row.device.getDeviceSettings();
		ActionBlock block = settings.eventActionSetting.getAlarmAction(this.row.rowIndex, this.row.channelId);
		block.setActive(checkBox.isSelected());
		return this.row;
	}

}
