/*
 * Table model showing one schedule entry per row. The columns are start time, end time, seven
 * weekday marks and the row index. Rows come from scheduledArmItems in the device settings: 40
 * when the channel check passes, otherwise 20. Entries whose mode is 1 render blank in every
 * column.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class ScheduleTableModel extends BaseCameraTableModel {

	private DeviceSettings store;

	private ResourceBundle bundle;

	private SelectableOptions columns = new SelectableOptions();

	/**
	 * The keys also serve as resource bundle keys for the headers.
	 */
	private final String columnKeys[] = { 
			"start", 
			"end",
			"sun",
			"mon", 
			"tue", 
			"wed", 
			"thu", 
			"fri", 
			"sat", 
			"index" 
	};

	private static final byte columnIds[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	public ScheduleTableModel(AppContext context) {
		super(context);

		this.store = context.getDeviceSettings();

		context.getDeviceState();

		this.bundle = context.getStrings();

		this.columns.setOptionsWithValues(this.columnKeys, columnIds);
	}

	@Override
	public int getRowCount() {
		// scheduledArmItems needs at least 40 entries whenever this check passes.
		if (this.device.getDeviceSettings().cameraCount.isChannelSet(589912)) {
			return 40;
		}
		return 20;
	}

	@Override
	public int getColumnCount() {
		return this.columns.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		String value = "";

		int canBeRecorded = 0;
		// A mode of 1 blanks every column, including the index.
		if (this.store.scheduledArmItems[row].mode == 1) {
			return value;
		}
		// The switch uses the raw column position; columnIds equal their positions, so the two
		// agree.
		switch (column) {
			case 0:
				// Hours and minutes are zero-padded, so 8 and 5 show as "08:05".
				value = String.format("%02d:%02d", new Object[] { Byte.valueOf(this.store.scheduledArmItems[row].startHour), Byte.valueOf(this.store.scheduledArmItems[row].startMinute) });
				break;
			case 1:
				byte endHour = this.store.scheduledArmItems[row].endHour;
				byte endMinute = this.store.scheduledArmItems[row].endMinute;
				// 00:00 as an end time means the end of the day
				if (0 == endHour && 0 == endMinute) {
					endHour = 24;
				}
				value = String.format("%02d:%02d", new Object[] { Byte.valueOf(endHour), Byte.valueOf(endMinute) });
				break;
			case 2:
				// Sunday reads bit 6 while Monday to Saturday read bits 0 to 5. Only a bit value
				// of exactly 1 shows as set.
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 6);
				value = toMark((1 == canBeRecorded));
				break;
			case 3:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 0);
				value = toMark((1 == canBeRecorded));
				break;
			case 4:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 1);
				value = toMark((1 == canBeRecorded));
				break;
			case 5:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 2);
				value = toMark((1 == canBeRecorded));
				break;
			case 6:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 3);
				value = toMark((1 == canBeRecorded));
				break;
			case 7:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 4);
				value = toMark((1 == canBeRecorded));
				break;
			case 8:
				canBeRecorded = AppContext.getBit(this.store.scheduledArmItems[row].weekdays, 5);
				value = toMark((1 == canBeRecorded));
				break;
			case 9:
				// The index is 0-based, unlike the disk labels.
				value = Integer.toString(row);
				break;
		}
		return value;
	}

	/**
	 * Maps a set day to "o" and an unset day to "-".
	 */
	private static String toMark(boolean canBeRecorded) {
		if (canBeRecorded) {
			return "o";
		}
		return "-";
	}

	@Override
	public String getColumnName(int column) {
		return this.bundle.getString(this.columns.getLabel(column));
	}
}
