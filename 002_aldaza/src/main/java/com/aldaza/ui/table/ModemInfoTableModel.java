package com.aldaza.ui.table;

import com.aldaza.data.DeviceState;
import com.aldaza.codec.AppContext;

import java.util.ResourceBundle;

/**
 * Read-only two-column table with one row per itemNames entry; the order of itemNames must match
 * the cases in getValueAt.
 */
public final class ModemInfoTableModel extends BaseCameraTableModel {
	private DeviceState settings;
	private ResourceBundle messages;
	private String[] itemNames = {
		"manufactorer", 
		"model", 
		"revision", 
		"operator", 
		"singnal_strength",
		"3g_driver_version"
	};
	
	private String[] columnNames = {"item", "description"};
	
	public ModemInfoTableModel(final AppContext context) {
		super(context);
		this.settings = context.getDeviceState();
		this.messages = context.getStrings();
	}
	
	public final int getRowCount() {
		return itemNames.length;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final String getColumnName(int column) {
		return messages.getString(columnNames[column]);
	}
	
	public final Object getValueAt(int row, int column) {
		Object result = "";
		// Column 0 shows the localized item name, and column 1 shows the settings value chosen by
		// the row.
		if (column == 0) return messages.getString(itemNames[row]);
		
		switch (row) {
		case 0: result = settings.modemManufacturer.value;	// - Product Manufactorer
				break;
		case 1: result = settings.modemModel.value;	// - Product Model
				break;
		case 2: result = settings.modemRevision.value;	// - Revision
				break;
		case 3: result = settings.modemOperator.value;	// - Operator
				break;
		case 4: result = settings.auxLevel.value;			// - Signal Strength
				break;
		case 5: result = settings.modemDriverVersion.value;		// - 3G Driver Version
				break;
		}
		return result;
	}
}
