/*
 * Table model that lists address ranges, one row for each entry of a KeyedValueRecord. Column 0
 * shows keyA as the begin address and column 1 shows keyB as the end address, both as
 * dot-separated numbers.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.settings.KeyEntry;
import com.aldaza.settings.KeyedValueRecord;
import com.aldaza.ui.table.BaseTableModel;

import java.util.ResourceBundle;

final class IpAddressTableModel extends BaseTableModel {

	private static final String[] columnNames = new String[] {
			"begin_ip_address", "end_ip_address" };
	private KeyedValueRecord addressList;

	/**
	 * Field initializers run after super(app) returns, so app is read only once the base
	 * constructor has finished.
	 */
	private ResourceBundle strings = app.getStrings();

	public IpAddressTableModel(AppContext app, KeyedValueRecord addressList) {
		super(app);
		this.addressList = addressList;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Column names are resource keys that are looked up in the strings bundle.
	 */
	public final String getColumnName(int column) {
		return strings.getString(columnNames[column]);
	}

	public final int getRowCount() {
		return addressList.entries.size();
	}

	public final Object getValueAt(int row, int column) {
		KeyEntry address = (KeyEntry) addressList.entries.get(row);

		// A null entry shows as an empty cell in both columns; any column index other than 0 shows
		// keyB.
		if (address == null) {
			return "";
		} else {
			if (column == 0) {
				return formatAddress(address.keyA);
			} else {
				return formatAddress(address.keyB);
			}
		}
	}

	/**
	 * Needs at least one byte, because address[0] is read before the loop starts.
	 */
	private static String formatAddress(byte[] address) {
		String format = "" + AppContext.toUnsigned(address[0]);

		// Each further byte is appended after a dot, so a four-byte key gives four dot-separated
		// numbers.
		for (int i = 1; i < address.length; i++) {
			format += "." + AppContext.toUnsigned(address[i]);
		}

		return format;
	}

}
