/*
 * Lists the names of enabled remove entries in a single column. There are 20 slots, and only those
 * whose enabled flag is set get a row, numbered densely in slot order. rowIndexes maps each slot
 * to its row or to -1. It is rebuilt on every getRowCount, and getValueAt and indexOfRow search it
 * backwards to find a row's slot.
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui3.SelectableOptions;

public final class RemoveListTableModel extends BaseCameraTableModel {
	private DeviceSettings config;
	private ResourceBundle bundle;
	
	private String[] COLUMN_NAMES = { "remove" };
	private byte[] COLUMN_IDS = { 0 };
	private SelectableOptions columns = new SelectableOptions();

	/**
	 * Slot k holds its table row or -1. The bound arrays need at least 20 entries, or the loops
	 * below run past them.
	 */
	private int[] rowIndexes = new int[20];
	private NameArrayRecord values = null;
	private BooleanArrayRecord enabled = null;

	public RemoveListTableModel(AppContext context, int type) {
		super(context);
		
		config = context.getDeviceSettings();
		bundle = context.getStrings();

		columns.setOptionsWithValues(COLUMN_NAMES, COLUMN_IDS);

		// Only type 0 binds data. Any other type leaves values and enabled null, and
		// the table shows no rows.
		switch (type) {
		case 0:
			values = config.posRemoveArr;
			enabled = config.isPosRemoveRules;
			break;
		default: break;
		}
		this.updateRowIndexes();
	}
	
	/**
	 * Returns the slot that owns a table row, or -1. For example, flags {false,true,true,...} give
	 * rowIndexes {-1,0,1,...}, so indexOfRow(1) is 2.
	 */
	public final int indexOfRow(int row) {
		int index = -1;

		for (int k = 0; k < rowIndexes.length; k ++) {
			if (rowIndexes[k] == row) {
				index = k;
				break;
			}
		}
		return index;
	}
	
	/**
	 * This recomputes the slot-to-row mapping. Because getRowCount calls it, flag changes show up
	 * whenever the table asks for its size.
	 */
	private int updateRowIndexes() {
		int rows = 0;
		
		for (int k = 0; k < rowIndexes.length; k ++) {
			rowIndexes[k] = -1;
			// A null enabled record leaves every slot at -1, which yields zero rows.
			if (enabled != null && enabled.flags[k]) {
				rowIndexes[k] = rows;
				rows ++;
			}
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
		String value = "";
		int index = -1;
		
		for (int k = 0; k < rowIndexes.length; k ++) {
			if (rowIndexes[k] == row) {
				index = k;
				break;
			}
		}
		
		// A row with no matching slot shows an empty string.
		if (index == -1) return value;
		switch (column) {
		case 0:
			// The names are indexed by slot, not by table row.
			value = values.names[index];
			break;
		default:
			break;
		}
		return value;
	}
	
	@Override
	public String getColumnName(int column) {
		return bundle.getString(COLUMN_NAMES[column]);
	}
}
