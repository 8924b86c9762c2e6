/*
 * Shows four SureLink fields as a detail table. Column 0 holds the localized field name, and other
 * columns hold the value: the composed address, the serial number, and both DNS addresses as
 * dotted decimals.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

public final class SurelinkInfoTableModel extends DetailTableModel {
	private String[] FIELD_KEYS = { "surelink_address", "server_serial_no", "primary_dns", "secondary_dns" };
	
	public SurelinkInfoTableModel(AppContext context) {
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
		case 0: value = "www." + deviceSettings.sureLinkName0.value + "." + deviceSettings.sureLinkName1.value + "." + deviceSettings.sureLinkPriSuffix.value; break;
		case 1: value = deviceSettings.serialNum.value; break;
		case 2:
		{
			String buffer = new String();
			int k = 0;
			int size = deviceSettings.networkDns1.bytes.length;
			
			for (k = 0; k < size; k++) {
				int b = deviceSettings.networkDns1.bytes[k];
				
				// Each signed byte is shifted into 0 to 255 before being joined with dots.
				if (b < 0) b += 256;
				if (k < size - 1)
					buffer += "" + b + ".";
				else
					buffer += "" + b;
			}
			value = buffer;
			break;
		}
		case 3:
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
		// Empty values come back as empty strings, since no "n_a" substitution is made here.
		obj = value;
		return obj;
	}
}
