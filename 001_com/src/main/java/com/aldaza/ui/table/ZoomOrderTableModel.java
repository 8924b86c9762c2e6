/*
 * Lists one row per PTZ zoom level in three columns: the level name, then ascending and
 * descending. The two order columns return an EditorContext carrying the device and the matching
 * level mask. They are reported as that class so registered renderers and editors handle them, and
 * only they are editable. Headers are the literal names, with no bundle lookup.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceState;
import com.aldaza.ui3.SelectableOptions;

public final class ZoomOrderTableModel extends BaseCameraTableModel {
	private DeviceState settings;
	private SelectableOptions columns;
	
	/**
	 * getColumnName returns these strings directly, so they appear unlocalized.
	 */
	private static final String[] COLUMN_NAMES = { "Zoom level", "Ascending", "Descending" };
	private static final byte[] COLUMN_TYPES = { 0, 1, 2 };
	
	public ZoomOrderTableModel(AppContext context) {
		super(context);
		
		settings = device.getDeviceState();
		columns = new SelectableOptions();
		this.loadBundle();
		
		device.getDeviceSettings();
		columns.setOptionsWithValues(COLUMN_NAMES, COLUMN_TYPES);
	}
	
	@Override
	public int getRowCount() {
		// The row count follows the device's zoom level count. The names array must hold at least
		// that many entries.
		return settings.ptzZoomLevelCount.value;
	}

	@Override
	public int getColumnCount() {
		return columns.countSelected();
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		byte columnType = columns.getSelectedValue(column);
		Object value = null;
		
		switch (columnType) {
		case 0:
			// Concatenating with "" turns the stored name into a String.
			value = "" + settings.ptzZoomLevelNames.values[row];
			break;
		case 1:
		{
			// A fresh context is built on each call. The row is not used, so every row in this
			// column carries the same ascending mask.
			EditorContext info = new EditorContext();
			info.context = device;
			info.mask = settings.ptzZoomAscLevels;
			value = info;
			break;
		}
		case 2:
		{
			// Every row in this column likewise carries the same descending mask.
			EditorContext info = new EditorContext();
			info.context = device;
			info.mask = settings.ptzZoomDecLevels;
			value = info;
			break;
		}}
		return value;
	}

	@Override
	public Class getColumnClass(int column) {
		byte columnType = columns.getSelectedValue(column);
		Class c = null;
		
		switch (columnType) {
		case 1:
		case 2:
			c = EditorContext.class;
			break;
		default:
			c = String.class;
			break;
		}
		return c;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the ascending and descending columns are editable, matching the EditorContext
		// columns in getColumnClass.
		byte columnType = columns.getSelectedValue(column);
		boolean editable = true;
		
		switch (columnType) {
		case 1:
		case 2:
			editable = true;
			break;
		default:
			editable = false;
			break;
		}
		return editable;
	}

	@Override
	public String getColumnName(int column) {
		return columns.getLabel(column);
	}
}
