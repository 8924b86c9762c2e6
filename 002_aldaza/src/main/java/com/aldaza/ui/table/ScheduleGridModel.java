/*
 * Exposes the per-day arm schedule as a fixed 144-row grid with one boolean column per weekday,
 * Sunday first. Day headers are translated through the bundle.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class ScheduleGridModel extends BaseTableModel {
	private DeviceSettings deviceData = null;
	private ResourceBundle messages = null;
	private OptionSelection columnModel = new OptionSelection();
	private final String[] columnNames = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
	private static final byte[] columnIds = {0, 1, 2, 3, 4, 5, 6};
	
	public ScheduleGridModel(final AppContext context) {
		super(context);
		this.deviceData = context.getDeviceSettings();
		context.getDeviceState();
		this.messages = context.getStrings();
		columnModel.setOptions(columnNames, columnIds);
	}
	
	public final int getRowCount() {
		return 144;
	}

	public final int getColumnCount() {
		return columnModel.countSelected();
	}

	public final Object getValueAt(int row, int column) {
		Object result = null;
		
		// The column index picks the day's array in armDailyExist directly, without going through
		// columnModel, and the row picks the entry. For example, column 1, row 5 reads
		// armDailyExist[1].values[5].
		result = deviceData.armDailyExist[column].values[row];
		return result;
	}
	
	public final Class getColumnClass(int colIndex) {
		return Boolean.TYPE;
	}

	public final String getColumnName(int column) {
		return messages.getString(columnModel.getLabel(column));
	}
}
