/*
 * Shows the weekly schedule as seven day columns of 144 rows each, read from one flat array in the
 * device settings. Day headers are translated through the bundle.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class WeekScheduleModel extends BaseTableModel {
	private DeviceSettings data = null;
	private ResourceBundle messages = null;
	private OptionSelection columnModel = new OptionSelection();
	private final String[] columnNames = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
	private static final byte[] columnIds = {0, 1, 2, 3, 4, 5, 6};
	
	public WeekScheduleModel(final AppContext context) {
		super(context);
		this.data = context.getDeviceSettings();
		context.getDeviceState();
		this.messages = context.getStrings();
		columnModel.setOptions(columnNames, columnIds);
	}
	
	public final int getRowCount() {
		return 144;
	}

	public final int getColumnCount() {
		return 7;
	}

	public final Object getValueAt(int row, int column) {
		Object result = null;
		
		// Days are stored back to back in blocks of 144, so Monday (column 1), row 10 reads index
		// 154.
		result = data.scheduleInfoArr.values[column * 144 + row];
		return result;
	}

	public final String getColumnName(int column) {
		return messages.getString(columnNames[column]);
	}
	
	public final Class getColumnClass(int colIndex) {
		return String.class;
	}
}
