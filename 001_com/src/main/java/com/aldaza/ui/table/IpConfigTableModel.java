/*
 * Presents the cameras held in the device settings as table rows, one per received camera. Columns
 * are picked from twelve options, and five of them (mask, gateway, DNS mode and both DNS servers)
 * are hidden at construction. Each cell reads the parallel per-camera arrays at the row index. A
 * row whose IP name is empty shows "--" in every column. The edit column hands the row index to a
 * cell editor, and only that column can be editable.
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

public final class IpConfigTableModel extends BaseCameraTableModel {
	private ResourceBundle bundle;
	private DeviceSettings config;
	private SelectableOptions columns;
	
	/**
	 * The keys double as resource bundle keys for the column headers, through getColumnName.
	 */
	private static final String[] COLUMN_KEYS = {
		"ip_port", "ip_mode", "mask", "gateway",
		"dns_mode", "dns1", "dns2", "type", 
		"serial_num", "model", "edit", "remark"
	};
	/**
	 * The ids match the positions in COLUMN_KEYS, and the switches below branch on these ids
	 * rather than on view positions.
	 */
	private static final byte[] COLUMN_IDS = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	
	public IpConfigTableModel(AppContext context) {
		super(context);

		device.getDeviceState();
		config = null;
		columns = new SelectableOptions();
		this.bundle = this.loadBundle();

		config = device.getDeviceSettings();
		columns.setOptionsWithValues(COLUMN_KEYS, COLUMN_IDS);
		
		// Hiding indexes 2 to 6 leaves 7 of the 12 columns, so getColumnCount starts at 7.
		columns.setSelected(2, false);
		columns.setSelected(3, false);
		columns.setSelected(4, false);
		columns.setSelected(5, false);
		columns.setSelected(6, false);
	}
	
	@Override
	public int getRowCount() {
		// The row count follows the received camera count, not the size of the per-camera arrays.
		return config.shareCamReceivedCount.value;
	}

	@Override
	public int getColumnCount() {
		return columns.countSelected();
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		// The view column is turned into its column id among the selected options. Hidden columns
		// therefore never reach the switch.
		byte columnType = columns.getSelectedValue(column);
		Object value = null;
		
		if (row >= 128) value = null;
		
		boolean available = true;		
		// An empty IP name marks an unused slot. All of its columns, the edit column too, then
		// show "--".
		if (config.shareCamIpArr.names[row].equals(""))
			available = false;
		
		if (!available) {
			value = "--";
			return value;
		}
		
		switch (columnType) {
		case 0:
			// Produces "ip:port" from the parallel IP and port arrays.
			value = ""; value += config.shareCamIpArr.names[row] + ":" + config.shareCamPortArr.values[row];
			break;
		case 1:
			// A mode byte of 1 shows the localized "static" text. Any other byte shows "auto".
			value = config.shareCamIpModeArr.bytes[row] == 1 ? bundle.getString("static") : bundle.getString("auto");
			break;
		case 2:
			value = config.shareCamMaskArr.names[row];
			break;
		case 3:
			value = config.shareCamGatewayArr.names[row];
			break;
		case 4:
			value = config.shareCamDnsMode.bytes[row] == 1 ? bundle.getString("static") : bundle.getString("auto");
			break;
		case 5:
			value = config.shareCamDns1Arr.names[row];
			break;
		case 6:
			value = config.shareCamDns2Arr.names[row];
			break;
		case 7:
		{
			// Type bytes 0 to 8 map to fixed labels. Any other byte leaves the value null.
			byte type = config.shareCamTypeMode.bytes[row];
			String label = "";
			switch (type) {
			case 0: label = "AldaZa MX"; value = label; break;
			case 1: label = "ONVIF"; value = label; break;
			// indexOf("CL") == 0 means the model number starts with "CL", which switches to the
			// short label.
			case 2: label = config.modelNumber.value.indexOf("CL") == 0 ? "MP" : "AldaZa MP"; value = label; break;
			case 3: label = config.modelNumber.value.indexOf("CL") == 0 ? "MQ" : "AldaZa MQ"; value = label; break;
			case 4: label = "RTSP"; value = label; break;
			case 5: label = "AX8"; value = label; break;
			case 6: label = "FishEye"; value = label; break;
			case 7: label = "AldaZa EX"; value = label; break;
			case 8: label = config.modelNumber.value.indexOf("CL") == 0 ? "CL" : "AldaZa MS"; value = label; break;

			default: break;
			}
			break;
		}
		case 8:
			value = config.shareCamSerialArr.names[row];
			break;
		case 9:
			value = config.shareCamModelArr.names[row];
			break;
		case 10:
		{
			// The row index is wrapped for the editor and cast to byte, so row 130 would become
			// -126.
			ByteSetting info = new ByteSetting(device);
			info.value = (byte) row;
			value = info;
			break;
		}
		case 11:
		{
			// The IP name is what gets passed to isModelSupported. A true result shows the
			// localized "already_added" text, and false shows "--".
			value = config.shareCamIpArr.names[row];
			String model = (String) value;
			value = config.isModelSupported(model) ? bundle.getString("already_added") : "--";
			break;
		}
		default:
			break;
		}
		return value;
	}

	@Override
	public Class getColumnClass(int column) {
		byte columnType = columns.getSelectedValue(column);
		Class c = null;
		
		switch (columnType) {
		case 10:
			// Reporting ByteArrayState lets the table choose the renderer and editor registered
			// for that class on the edit column.
			c = ByteArrayState.class;
			break;
		default:
			c = String.class;
			break;
		}
		return c;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		byte columnType = columns.getSelectedValue(column);
		boolean editable = true;
		
		// Only the edit column can be edited, and only for rows where isCamRecordable returns
		// false.
		if (columnType == 10) {
			if (config.isCamRecordable(row))
				editable = false;
		}
		else editable = false;
		return editable;
	}

	@Override
	public String getColumnName(int column) {
		return bundle.getString(columns.getLabel(column));
	}
}
