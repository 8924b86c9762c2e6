package com.aldaza.ui2.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui.table.BaseCameraTableModel;

/**
 * The content filter's data rules in use (start keyword, end keyword, length), one row per used
 * slot of the 20: type 0 the POS rules, type 2 the access control rules (ContentFilterPanel).
 */
public final class RuleTableModel extends BaseCameraTableModel {
	private String[] COLUMN_NAMES = { "start", "end", "length" };
	private ResourceBundle bundle;
	private int[] rowIndexes = new int[20];
	private NameArrayRecord[] columns = null;
	private BooleanArrayRecord enabled = null;

	public RuleTableModel(AppContext context, int type) {
		super(context);
		DeviceSettings config = context.getDeviceSettings();
		bundle = context.getStrings();
		if (type == 2) {
			columns = new NameArrayRecord[] { config.accessStartRules, config.accessEndRules, config.accessLengthRules };
			enabled = config.isAccessRules;
		} else {
			columns = new NameArrayRecord[] { config.posStartRules, config.posEndRules, config.posLengthRules };
			enabled = config.isPosFilterRules;
		}
		updateRowIndexes();
	}

	/** The slot shown at this row, or -1. */
	public final int getRuleIndex(int row) {
		for (int k = 0; k < rowIndexes.length; k++) {
			if (rowIndexes[k] == row && row >= 0) {
				return k;
			}
		}
		return -1;
	}

	private int updateRowIndexes() {
		int rows = 0;
		for (int k = 0; k < rowIndexes.length; k++) {
			rowIndexes[k] = enabled.flags[k] ? rows++ : -1;
		}
		return rows;
	}

	@Override
	public int getRowCount() {
		return updateRowIndexes();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public Object getValueAt(int row, int column) {
		int index = getRuleIndex(row);
		return index == -1 ? "" : columns[column].names[index];
	}

	@Override
	public String getColumnName(int column) {
		return bundle.getString(COLUMN_NAMES[column]);
	}
}
