/*
 * Table model that lists the device's hard disks, one row per disk. Columns go through an
 * OptionSelection, so each visible column index is mapped to a fixed column id before any lookup.
 * The row count comes from the disk counter, and cell data comes from the keyed disk records in
 * the device state. The enable-for-recording column yields a DiskCell, which DiskUsageRenderer
 * draws as a check box.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.Counter;
import com.aldaza.settings.DeviceRecord;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.KeyedValueRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class HddTableModel extends BaseTableModel {
	private ResourceBundle messages;
	private static final String[] columnKeys = {
		"hdd_id",
		"hdd_slot",
		"model_num",
		"serial_num",
		"capacity",
		"disk_usage",
		"enable_for_recording"
	};
	private static final byte[] columnIds = {
		0, 1, 2, 3, 4, 5, 6
	};
	/**
	 * Field initializers run after the super constructor returns, so device must already be set by
	 * then. The disk map and counter references are taken once, here.
	 */
	private DeviceState settings = this.device.getDeviceState();
	private DeviceSettings data = null;
	private KeyedValueRecord diskMap = settings.diskRecords;
	private Counter diskList = settings.diskCount;
	private OptionSelection columnModel = new OptionSelection();
	
	public HddTableModel(final AppContext context) {
		super(context);
		this.messages = this.getResourceBundle();
		data = this.device.getDeviceSettings();
		columnModel.setOptions(columnKeys, columnIds);
		// Hides the first option (hdd_id). The last option is shown only when the device reports
		// that feature as supported, and getColumnCount counts only the selected options.
		columnModel.setSelected(0, false);
		columnModel.setSelected(6, data.featureSupport.isSupported(262180));
	}
	
	public final void refresh() {
		this.fireTableDataChanged();
	}
	
	// Always looks up column id 6; the argument is not used.
	public final int indexOfColumn(int columnId) {
		return columnModel.indexOfValue((byte)6, 6);
	}

	public final byte columnIdAt(int column) {
		return columnModel.getValue(column);
	}
	
	public final String getColumnName(int column) {
		String key = columnModel.getLabel(column);
		String label = messages.getString(key);
		if (column == 2 || column == 3) return label;
		else return label;
	}

	public final int getRowCount() {
		return diskList.count;
	}
	
	public final int getColumnCount() {
		return columnModel.countSelected();
	}

	public final Object getValueAt(int row, int column) {
		byte columnId = columnModel.getValue(column);
		Object result = null;
		DeviceRecord disk = (DeviceRecord)diskMap.entries.get(row);
		if (disk == null) return null;
		
		// Apart from the id and enable columns, a disk with zero or negative capacity shows "--".
		// For example, a 0 GB disk reads "--" under model, serial and capacity.
		if (columnId != 6 && columnId != 0) {
			if (disk.capacityGb <= 0) return "--";
		}
		
		switch (columnId) {
		case 0:
			result = "Disk" + (disk.diskIndex + 1);
			break;
		case 1:
			// A slot of -1 falls back to the 1-based row number, so row 2 shows 3.
			result = disk.slotNumber == -1 ? (row + 1) : disk.slotNumber;
			break;
		case 2:
			result = disk.modelNumber;
			break;
		case 3:
			result = disk.diskSerial;
			break;
		case 4:
			result = disk.capacityGb + " GB";
			break;
		// With recDiskMode 0 the usage reads like "<cyclic label> (40%)". An unformatted disk
		// (formatState 3) ends up with the not_format label in parentheses.
		case 5:
			if (disk.formatState == 3) {
				result = messages.getString("not_format");
			}
			else if (data.recDiskMode.value == 0) {
				result = messages.getString("cyclic") + " (" + disk.usagePercent + "%" + ")";
			}
			else {
				result = disk.usagePercent + "%";
			}
			if (disk.formatState == 3) {
				result = ("(" + messages.getString("not_format") + ")");
			}
			break;
		case 6:
			// Carries the disk index and the context so the renderer can fetch the disk record
			// itself.
			DiskCell ref = new DiskCell();
			ref.index = disk.diskIndex;
			ref.context = device;
			result = ref;
			break;
		}
		return result;
	}
	
	public final Class getColumnClass(int colIndex) {
		byte columnId = columnModel.getValue(colIndex);
		switch (columnId) {
		// Returning DiskCell.class lets the table pick the renderer and editor registered for that
		// class.
		case 6: return DiskCell.class;
		default: return super.getColumnClass(columnId);
		}
	}
	
	public final boolean isCellEditable(int rowIndex, int colIndex) {
		int columnId = columnModel.getValue(colIndex);
		// The enable column is editable only while the device state allows disk edits; every other
		// column defers to the base class.
		if (columnId == 6 && settings.diskEditable) return true;
		else return super.isCellEditable(rowIndex, colIndex);
	}
}
