/*
 * Presents the device's disk list as a Swing table model, one row per disk and one column per
 * selected entry of eight fixed column ids. The constructor decides which ids are shown from
 * device capability checks. Every cell method first turns the view column index into its id
 * through columns.getSelectedValue, then switches on that id. getValueAt formats each disk field
 * as text, or returns a ModelAdapter for the enable_for_recording column (id 7), which
 * isCellEditable opens for editing only when audio is enabled in the device state.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.EntryMapRecord;
import com.aldaza.data.IntSetting;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class DiskTableModel2 extends BaseCameraTableModel {
	private static String[] columnKeys = { "hdd_id", "hdd_slot", "model_num", "serial_num", "capacity", "disk_usage", "raid_disk_status", "enable_for_recording" };
	private static byte[] columnIds = { 0, 1, 2, 3, 4, 5, 6, 7 };
	
	/**
	 * Field initialisers run after super(device) returns, so the inherited device field is read
	 * here in whatever state the base constructor left it.
	 */
	private DeviceState settings = device.getDeviceState();
	private DeviceSettings config = null;
    private ResourceBundle bundle;
    /**
     * disks supplies the row data and diskInfo the row count; getValueAt indexes disks.entries by
     * the same row, so the two must agree.
     */
    private EntryMapRecord disks = settings.diskList;
    private IntSetting diskInfo = settings.diskCount;
	private SelectableOptions columns = new SelectableOptions();
	
	@Override
	public final String getColumnName(final int columnIndex) {
		String key = columns.getLabel(columnIndex);
		
		switch (key) {
	    case "hdd_id":
	    case "hdd_slot":
	    	return bundle.getString(key);
	    case "model_num":
	    case "serial_num":
            return bundle.getString(key);
		}
		
		return bundle.getString(key);
	}
	
	public final void refresh() {
		fireTableDataChanged();
	}

	public DiskTableModel2(final AppContext device) {
		super(device);
		bundle = loadBundle();
		
		config = device.getDeviceSettings();
		columns.setOptionsWithValues(columnKeys, columnIds);
		// Id 0 is always hidden; ids 7 and 6 are shown only when the device reports the matching
		// capability.
		columns.setSelected(0, false);
		columns.setSelected(7, config.cameraCount.isChannelSet(262180));
		columns.setSelected(6, config.cameraCount.isChannelSet(262200));
	}

	public final int getSlotColumn(final int row) {
		final int column = columns.indexOfValue((byte) 7, 7);
		return column;
	}

	public final byte getColumnId(final int columnIndex) {
		byte columnId = columns.getSelectedValue(columnIndex);
		return columnId;
	}

	@Override
	public final Class getColumnClass(final int columnIndex) {
		final byte columnId = columns.getSelectedValue(columnIndex);
		switch (columnId) {
		case 7:
			return ModelAdapter.class;
		}
		
		return super.getColumnClass(columnId);
	}

	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		Object result = null;
		
		final byte columnId = columns.getSelectedValue(columnIndex);
		final DiskInfo disk = (DiskInfo) disks.entries.get(rowIndex);
		if (disk == null) {
			return null;
		}

		// Apart from the name and enable columns, a disk with no capacity shows "--", e.g.
		// capacity 0 in the model column gives "--" instead of the model text.
		if (columnId != 7 && columnId != 0 && disk.capacity <= 0) {
		    return "--";
		}

		switch (columnId) {
		case 0: // hdd_id
            result = "Disk" + (disk.index + 1);
			break;

		case 7:
			final ModelAdapter cb = new ModelAdapter();
			cb.index = disk.index;
			cb.device = device;
			result = cb;
			break;

		case 1:
			int slotNo = disk.slot;
			// A slot of -1 falls back to the one-based row, so row 2 shows slot 3.
			if (slotNo == -1) {
				slotNo = rowIndex + 1;
			}
			result = slotNo;
			break;

		case 5:
			if (disk.status == 3) {
				result = bundle.getString("not_format");
			} else {
				if (this.config.recDiskMode.value == 0) {
		            result = bundle.getString("cyclic") + 
		                     " (" + disk.progress + "%" + ")";
		        } else {
		            result = disk.progress + "%";
		        }
			}
			
			// An unformatted disk (status 3) ends up as the not_format text in parentheses
			// whatever the recording mode; otherwise mode 0 gives the cyclic text followed by e.g.
			// " (40%)", and other modes give just "40%".
			if (disk.status == 3) {
		        result = "(" + bundle.getString("not_format") + ")";
		    }

			break;

		case 2: // model no.
			result = disk.model;

			break;
		case 3: // serial no.
			result = disk.serial;

			break;
		case 4:
			result = disk.capacity + " GB";

			break;

		case 6:
			// Levels 1 to 5 map to localised state names; any other level, including 0, shows
			// "--".
			if (disk.level == 1) {
				result = bundle.getString("active");
			} else if (disk.level == 2) {
				result = bundle.getString("rebuilding");
			} else if (disk.level == 3) {
				result = bundle.getString("spare");
			} else if (disk.level == 4) {
				result = bundle.getString("faulty");
			} else if (disk.level == 5) {
				result = bundle.getString("insuff_space");
			} else {
				result = "--";
			}
			break;
		}
		
		return result;
	}

	@Override
	public final int getColumnCount() {
		return columns.countSelected();
	}

	@Override
	public final int getRowCount() {
		return diskInfo.value;
	}

	@Override
	public final boolean isCellEditable(final int rowIndex, final int column) {
		final byte columnId = columns.getSelectedValue(column);
		switch (columnId) {
		case 7:
			// Column id 7 is editable only while audioEnabled is set; every other case is left to
			// the base class.
			if (settings.audioEnabled) {
				return true;
			}
			break;
		}
		
		return super.isCellEditable(rowIndex, column);
	}
}
