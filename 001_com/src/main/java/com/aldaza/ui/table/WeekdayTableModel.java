/*
 * Exposes the weekly recording schedule as a grid of seven weekday columns by 144 ten-minute rows,
 * reading each cell from the flat config.scheduledRecordingInfo.entries array.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class WeekdayTableModel extends BaseCameraTableModel {
	private DeviceSettings config;
    private ResourceBundle bundle;
	private SelectableOptions columns = new SelectableOptions();
	private final String[] dayKeys = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
	private static final byte[] dayIds = {0, 1, 2, 3, 4, 5, 6};
	
	public WeekdayTableModel(final AppContext device) {
		super(device);
		config = device.getDeviceSettings();
		DeviceState deviceState = device.getDeviceState();
		bundle = device.getStrings();
		
		columns.setOptionsWithValues(dayKeys, dayIds);
	}
	
	@Override
	public final int getColumnCount() { // weekday
	    return 7;
	}
	
	@Override
	public final int getRowCount() { // ten-minute slots of a day
	    return 144;
	}
	
	@Override
	public final String getColumnName(final int column) { // weekday
	    return bundle.getString(dayKeys[column]);
	}
	
	@Override
	public final Class getColumnClass(final int column) {
	    return String.class;
	}
	
	@Override
	public final Object getValueAt(final int row, final int column) {
		// Entries are stored day by day, 144 per day, so Monday (column 1) at 01:00 (row 6) reads
		// entry 150; the array needs at least 1008 entries.
		return config.scheduledRecordingInfo.entries[144 * column + row];
	}
}
