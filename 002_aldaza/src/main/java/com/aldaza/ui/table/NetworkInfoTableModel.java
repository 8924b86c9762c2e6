/*
 * Fixed four-row info table. Column 0 shows the translated label for each row. Column 1 builds
 * each value from device settings: a host name from the two SureLink name parts, the serial
 * number, and the two DNS server addresses.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

public final class NetworkInfoTableModel extends BaseInfoTableModel {
	private String[] labelKeys = {
		"surelink_address", 
		"server_serial_no", 
		"primary_dns", 
		"secondary_dns"
	};
	
	public NetworkInfoTableModel(final AppContext context) {
		super(context);
	}

	public final int getRowCount() {
		return labelKeys.length;
	}

	public final Object getValueAt(int row, int column) {
		Object result = null;
		if (column == 0) return messages.getString(labelKeys[row]);
		
		switch (row) {
		case 0: result = "www."
				+ data.sureLinkName0.value
				+ "."
				+ data.sureLinkName1.value + "."
				+ "camserver.example";
				break;
		case 1: result = data.serialNumber.value;
				break;
		case 2:
			String ip1 = "";
			for (int i = 0, length = data.networkDns1.values.length; i < length; i++) {
				int num = data.networkDns1.values[i];
				if (num < 0) num += 0x100;
				if (i < length - 1) ip1 = ip1 + num + ".";
				else ip1 = ip1 + num + "";
			}
			result = ip1;
			break;
		case 3:
			String ip2 = "";
			for (int i = 0, length = data.networkDns2.values.length; i < length; i++) {
				int num = data.networkDns2.values[i];
				if (num < 0) num += 0x100;
				if (i < length - 1) ip2 = ip2 + num + ".";
				else ip2 = ip2 + num + "";
			}
			result = ip2;
			break;
		default:
			result = "";
			break;
		}
		return result;
	}
}
