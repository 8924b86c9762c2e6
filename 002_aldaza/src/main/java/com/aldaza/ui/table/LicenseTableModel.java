/*
 * Table model that shows the device's licenses in name, key, state and expiry columns, with
 * headers translated through the resource bundle. The row count comes from the license counter.
 * Each row's data is looked up in the named-key records by a 1-based id.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceState;
import com.aldaza.settings.NamedKey;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class LicenseTableModel extends BaseTableModel {
	private DeviceState settings;
	private ResourceBundle messages;
	private OptionSelection columnModel = new OptionSelection();
	private final String[] columnNames = {"name", "license", "state", "expired_date"};
	private static final byte[] columnIds = {0, 1, 2, 3};
	
	public LicenseTableModel(final AppContext context) {
		super(context);
		this.settings = context.getDeviceState();
		this.messages = context.getResourceBundle();
		columnModel.setOptions(columnNames, columnIds);
	}
	
	/**
	 * Converts a row index to a 1-based id.
	 * @param diskIndex Row index.
	 */
	public static byte diskIdFor(int diskIndex) {
		return (byte)(diskIndex + 1);
	}
	
	public final int getRowCount() {
		return settings.licenses.count;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}
	
	public final String getColumnName(int column) {
		return messages.getString(columnNames[column]);
	}

	public final Object getValueAt(int row, int column) {
		int id = row + 1;
		// Row 0 reads entry 1. A missing entry shows "--" in every column.
		NamedKey key = (NamedKey)settings.namedKeys.entries.get((int)(byte)id);
		Object result = "";
		if (key == null) return "--";
		switch (column) {
		case 0:
			result = (Object)key.keyName;
			break;
		case 1:
			// Builds the key from four 4-character groups at offsets 0, 4, 8 and 12 of keyBytes,
			// joined with dashes. Each call passes "--" as readString's last argument.
			result = (Object)(AppContext.readString(key.keyBytes, 0, 4, "--") + "-"
					+ AppContext.readString(key.keyBytes, 4, 4, "--") + "-"
					+ AppContext.readString(key.keyBytes, 8, 4, "--") + "-"
					+ AppContext.readString(key.keyBytes, 12, 4, "--"));
			break;
		case 2:
			// Type 0 is shown as activated, with no expiry; any other type is shown as a demo.
			if (key.type == 0) {
				result = messages.getString("activated");
			}
			else {
				result = messages.getString("demo");
			}
			break;
		case 3:
			if (key.type == 0) {
				result = messages.getString("n_a");
			}
			else {
				// The day count is key.type passed through setBit with bit 7 and false. A result
				// of zero or more is shown as days left, and a negative result as expired.
				int remainDays = AppContext.setBit(key.type, 7, false);
				if (remainDays >= 0) {
					result = remainDays + " " + messages.getString("day_left");
				}
				else {
					result = messages.getString("expired");
				}
			}
			break;
		}
		return result;
	}
	 
	public final Class getColumnClass(int colIndex) {
		return String.class;
	}
}
