/*
 * Base model for two-column item/detail info tables. It keeps the device settings and the
 * localized strings from the context for subclasses. Column headers are the two fixed keys
 * translated through that bundle.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;

import java.util.ResourceBundle;

public abstract class BaseInfoTableModel extends BaseTableModel {
	protected DeviceSettings data;
	protected ResourceBundle messages;
	private String[] columnNames = {
		"item",
		"detail"
	};
	
	public BaseInfoTableModel(final AppContext context) {
		super(context);
		this.data = context.getDeviceSettings();
		this.messages = context.getStrings();
		context.getDeviceState();
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}
	
	public String getColumnName(int column) {
		return messages.getString(columnNames[column]);
	}
}
