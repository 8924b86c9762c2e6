package com.aldaza.ui2.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui.table.BaseCameraTableModel;

/**
 * The content filter's replace rules in use (the text and what replaces it), one row per used
 * slot of the 20 POS rules (ContentFilterPanel's second table, advanced mode).
 */
public final class ExtraRuleTableModel extends BaseCameraTableModel {
	private String[] COLUMN_NAMES = { "replace", "replace_by" };
	private ResourceBundle bundle;
	private int[] rowIndexes = new int[20];
	private NameArrayRecord[] columns = null;
	private BooleanArrayRecord enabled = null;

	public ExtraRuleTableModel(AppContext context, int type) {
		super(context);
		DeviceSettings config = context.getDeviceSettings();
		bundle = context.getStrings();
		columns = new NameArrayRecord[] { config.posReplaceArr, config.posReplaceByArr };
		enabled = config.isPosReplaceRules;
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
