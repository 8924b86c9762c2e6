/*
 * Edits a row's name through a LimitedTextField set to length 10, which is created on first use
 * and then reused. The starting text is the name from eventMatrix aux settings for the row's
 * channelId. getCellEditorValue writes the edited text back to the same aux settings and returns
 * the row object. It depends on getTableCellEditorComponent having run first to set item.
 */
package com.aldaza.ui3;

import java.awt.Component;

import javax.swing.JTable;

import com.aldaza.data.RecordTable;
import com.aldaza.data.SettingsView;
import com.aldaza.ui4.LimitedTextField;

public final class TextCellEditor extends BaseCellEditor
{

	private MotionSettingRow	item;

	private LimitedTextField	textField;

	public TextCellEditor() {
		textField = null;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Created lazily, so a single field serves every edit made through this editor.
		if (textField == null) {
			textField = new LimitedTextField();
			textField.setLength(10);
		}
		item = (MotionSettingRow) value;
		RecordTable recordTable;
		SettingsView setting;
		recordTable = item.device.getDeviceSettings().eventMatrix;
		setting = recordTable.getAuxSettings(item.channelId);
		textField.setText(setting.getName());
		return textField;
	}

	public final Object getCellEditorValue() {
		RecordTable recordTable;
		SettingsView setting;
		recordTable = item.device.getDeviceSettings().eventMatrix;
		setting = recordTable.getAuxSettings(item.channelId);
		// The new name is saved here, as the value is read, before the table model receives it.
		setting.setName(textField.getText());
		return item;
	}
}
