/*
 * Shows five network fields as a detail table. Column 0 holds the localized field name, and any
 * other column holds the value read from the device settings. The values are the two notification
 * servers, the serial number, and the two DNS addresses as dotted decimals. An empty value shows
 * the localized "n_a" text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ConfigBlock;
import com.aldaza.data.EventTable;

public final class NetworkInfoTableModel extends DetailTableModel {
	/**
	 * Row order here must match the case order in getValueAt, since each row label and its value
	 * share one index.
	 */
	private String[] FIELD_KEYS = { "notification_server_1_title", "notification_server_2_title", "server_serial_no", 
			"primary_dns", "secondary_dns" 
	};

	public NetworkInfoTableModel(AppContext context) {
		super(context);
	}
	
	@Override
	public int getRowCount() {
		return FIELD_KEYS.length;
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object obj = null;
		String value = new String();
		
		// Any column other than 0 is treated as the value column.
		if (column == 0) { 
			value = bundle.getString(FIELD_KEYS[row]);
			return value;
		}
		else switch (row) {
		case 0: value = this.readServerField(1); break;
		case 1: value = this.readServerField(2); break;
		case 2: value = deviceSettings.serialNum.value; break;
		case 3:
		{
			String buffer = new String();
			int k = 0;
			int size = deviceSettings.networkDns1.bytes.length;
			
			for (k = 0; k < size; k++) {
				int b = deviceSettings.networkDns1.bytes[k];
				
				if (b < 0) b += 256;
				if (k < size - 1)
					buffer += "" + b + ".";
				else
					buffer += "" + b;
			}
			value = buffer;
			break;
		}
		case 4:
		{
			String buffer = new String();
			int k = 0;
			int size = deviceSettings.networkDns2.bytes.length;
			
			for (k = 0; k < size; k++) {
				int b = deviceSettings.networkDns2.bytes[k];
				
				if (b < 0) b += 256;
				if (k < size - 1)
					buffer += "" + b + ".";
				else
					buffer += "" + b;
			}
			value = buffer;
			break;
		}}
		// An empty DNS byte array, like any empty field, ends up as the "n_a" text.
		if (value.equals("")) value = bundle.getString("n_a");
		obj = value;
		return obj;
	}
	
	/**
	 * Type 1 returns the event block's name, and every other type returns its label. Rows 0 and 1
	 * use this to show servers 1 and 2.
	 */
	private String readServerField(int type) {
		EventTable event = deviceSettings.eventGeneralAction;
		ConfigBlock config = event.getBlock();
		String value = "";
		
		if (type == 1)
			value = config.getName();
		else 
			value = config.getLabel();
		return value;
	}
}
