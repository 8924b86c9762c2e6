/*
 * Table model listing network disks, one row per disk. The row count comes from netDiskTotal in
 * the device settings. Cells are read from parallel per-disk arrays in those settings, indexed by
 * row. Columns map through a SelectableOptions of keys and ids. Only the edit column is editable,
 * and its value is a ByteSetting holding the row index, which an editor uses to find the disk.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class DiskTableModel extends BaseCameraTableModel {

	private ResourceBundle bundle;

	/**
	 * Each key also serves as the resource bundle key for the column header; columnIds pairs with
	 * it position for position.
	 */
	private static final String columnKeys[] = { "hdd_id", "type", "ip", "folder_name", "edit" };

	private static final byte columnIds[] = { 0, 1, 2, 3, 4 };

	private DeviceSettings store;

	private SelectableOptions columns;

	public DiskTableModel(AppContext context) {
		super(context);

		// The returned state is not kept.
		this.device.getDeviceState();
		this.store = null;
		this.columns = new SelectableOptions();
		this.bundle = loadBundle();
		// The settings object is fetched once here. refresh only fires a data-changed event, so
		// later counts and cells are read from this same object.
		this.store = this.device.getDeviceSettings();

		this.columns.setOptionsWithValues(columnKeys, columnIds);
	}

	public void refresh() {
		fireTableDataChanged();
	}

	@Override
	public String getColumnName(int column) {
		String columnKey = this.columns.getLabel(column);
		String localizedName = null;
		localizedName = this.bundle.getString(columnKey);

		return localizedName;
	}

	@Override
	public int getRowCount() {
		// The per-disk arrays read in getValueAt need at least this many entries.
		return this.store.netDiskTotal.value;
	}

	@Override
	public int getColumnCount() {
		return this.columns.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		byte key = this.columns.getSelectedValue(column);
		Object localizedValue = null;
		switch (key) {
			case 0:
				// Labels are 1-based, so row 0 shows "Disk1".
				localizedValue = "Disk" + (row + 1);
				break;
			case 1:
				// Disk types other than 0 or 1 keep this placeholder.
				localizedValue = "N/A";
				byte disk_type = this.store.netDiskType.bytes[row];
				switch (disk_type) {
					case 0:
						localizedValue = this.bundle.getString("nfs");
						break;
					case 1:
						localizedValue = this.bundle.getString("iscsi");
						break;
				}
				break;
			case 2:
				localizedValue = this.store.netDiskIpArr.names[row];
				break;
			case 3:
				localizedValue = this.store.netDiskFolderNames.names[row];
				break;
			case 4:
				// Each call builds a fresh ByteSetting whose value is the row narrowed to a byte.
				ByteSetting disk = new ByteSetting(this.device);
				disk.value = (byte) row;
				localizedValue = disk;
				break;
		}

		return localizedValue;
	}

	@Override
	public Class getColumnClass(int column) {
		byte key = this.columns.getSelectedValue(column);
		Class cls = null;
		switch (key) {
			case 4:
				cls = ByteArrayState.class;
				break;
			default:
				// The id is passed rather than the column position; the ids 0 to 4 equal their
				// positions, so both give the same number.
				cls = super.getColumnClass(key);
		}
		return cls;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		byte key = this.columns.getSelectedValue(columnIndex);
		if (key == 4) {
			return true;
		}
		return false;
	}
}
