/*
 * Shows the replace and replace-by text pairs of the enabled rules and hides the disabled ones.
 * For each of the 20 rule slots, rowMap holds that slot's visible row, or -1. rebuildRowMap
 * refills it and returns the number of visible rows. getValueAt and findViewRow search it to turn
 * a visible row back into a slot.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class ReplaceTableModel extends BaseCameraTableModel {
	private DeviceSettings config;
	private ResourceBundle bundle;
	private String[] columnKeys = { "replace", "replace_by" };
	private byte[] columnIds = { 0, 1 };
	private SelectableOptions columns = new SelectableOptions();

	// visible row of each entry, -1 when the entry is disabled
	private int[] rowMap = new int[20];

	public final int findViewRow(final int row) {
		int viewRow = -1;
		for (int i = 0; i < rowMap.length; i++) {
			if (rowMap[i] != row) {
				continue;
			}
			viewRow = i;
			break;
		}
		return viewRow;
	}

	private int rebuildRowMap() {
		final BooleanArrayRecord replaceEnabledFlags = enabledFlags;

		int count = 0;
		for (int i = 0; i < rowMap.length; i++) {
			rowMap[i] = -1;
			// With no flag record every slot stays -1 and the table is empty; otherwise flags must
			// have at least 20 entries. Flags set at slots 0, 3 and 4 give rows 0, 1 and 2, so
			// view row 1 reads names[3].
			if (replaceEnabledFlags == null || !replaceEnabledFlags.flags[i]) {
				continue;
			}
			rowMap[i] = count++;
		}
		return count;
	}

	/**
	 * Only mode 0 assigns these; any other mode leaves them null, so rebuildRowMap counts no rows.
	 */
	private NameArrayRecord replaceList = null;
	private NameArrayRecord replaceByList = null;
	private BooleanArrayRecord enabledFlags = null;

	public ReplaceTableModel(final AppContext device, final int mode) {
		super(device);
		config = device.getDeviceSettings();
		bundle = device.getStrings();
		columns.setOptionsWithValues(columnKeys, columnIds);
		switch (mode) {
		case 0:
			replaceList = config.posReplaceArr;
			replaceByList = config.posReplaceByArr;
			enabledFlags = config.isPosReplaceRules;
			break;

		}

		rebuildRowMap();
	}

	@Override
	public final int getRowCount() {
		// Rebuilding on each call keeps the mapping in step with the current enabled flags before
		// any row is read.
		return rebuildRowMap();
	}

	@Override
	public final int getColumnCount() {
		return columnKeys.length;
	}

	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		String result = "";
		
		int mapIndex = -1;
		for (int i = 0; i < rowMap.length; i++) {
			if (rowMap[i] != rowIndex) {
				continue;
			}
			mapIndex = i;
			break;
		}

		if (mapIndex == -1) {
			return result;
		}

		switch (columnIndex) {
		case 0:
			result = replaceList.names[mapIndex];
			break;
		case 1:
			result = replaceByList.names[mapIndex];
			break;
		}
		
		return result;
	}

	@Override
	public final String getColumnName(final int column) {
		return bundle.getString(columnKeys[column]);
	}
}
