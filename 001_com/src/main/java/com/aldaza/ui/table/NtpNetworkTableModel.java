/*
 * Shows NTP and network fields as a detail table. Column 0 holds the localized field name, and
 * other columns hold the value: the primary and secondary NTP servers, the time zone, and both DNS
 * addresses as dotted decimals. Empty values show the localized "n_a" text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

public final class NtpNetworkTableModel extends DetailTableModel {
	private String[] FIELD_KEYS = { "primary_ntp_server", "secondary_ntp_server", "time_zone", "primary_dns", "secondary_dns" };
	
	public NtpNetworkTableModel(AppContext context) {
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
		
		if (column == 0) { 
			value = bundle.getString(FIELD_KEYS[row]);
			return value;
		}
		else switch (row) {
		case 0: value = deviceSettings.dateTimePriServer.value; break;
		case 1: value = deviceSettings.dateTimeSecServer.value; break;
		// The zone bytes are formatted by AppContext.formatGmtOffset and prefixed with "GMT ".
		case 2: value = "GMT " + AppContext.formatGmtOffset(deviceSettings.dateTimeNtpZone.bytes); break;
		case 3:
		{
			String buffer = new String();
			int k = 0;
			int size = deviceSettings.networkDns1.bytes.length;
			
			for (k = 0; k < size; k++) {
				int b = deviceSettings.networkDns1.bytes[k];
				
				// Each signed byte is shifted into 0 to 255. For example, -1 becomes 255, and the
				// bytes are joined with dots.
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
		// An empty result, such as a blank server name or an empty DNS array, is replaced by
		// "n_a".
		if (value.equals("")) value = bundle.getString("n_a");
		obj = value;
		return obj;
	}
}
