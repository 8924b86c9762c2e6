/*
 * Presents the device's disk list as a table, with one row per reported disk and columns for id,
 * serial, model, capacity, health and temperature. Each visible column maps through columnMap to a
 * fixed code, and getValueAt switches on that code. The row count comes from the disk count
 * setting while row data comes from the disk list, so the two must agree. refresh only notifies
 * listeners that the data changed.
 */
package com.aldaza.ui.table;

import com.aldaza.data.IntSetting;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.EntryMapRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class HddInfoTableModel extends BaseCameraTableModel {
    private ResourceBundle strings;
    /**
     * Field initializers run after super(app) returns, so device is already set here. The state,
     * list and count objects are captured once, so if the device state later replaces them, this
     * model will not see it.
     */
    private DeviceState deviceState = device.getDeviceState();
    private EntryMapRecord hddMap = deviceState.diskList;
    private IntSetting hddSummary = deviceState.diskCount;
    private static final String[] columnNames = {
        "hdd_id",
        "serial_num",
        "model_num",
        "capacity",
        "health_status",
        "hdd_temperature"
    };
    private SelectableOptions columnMap = new SelectableOptions();
    private static final byte[] columnCodes = { 0, 1, 2, 3, 4, 5 };

    public HddInfoTableModel(AppContext app) {
        super(app);
        strings = loadBundle();
        device.getDeviceSettings();
        columnMap.setOptionsWithValues(columnNames, columnCodes);
    }

    public final void refresh() {
        fireTableDataChanged();
    }

    @Override
    public final String getColumnName(int col) {
        String name = columnMap.getLabel(col);
        String text = strings.getString(name);
        if ((col == 2) || (col == 1)) {
            text = text;
        }
        return text;
    }

    @Override
    public final int getRowCount() {
        return hddSummary.value;
    }

    @Override
    public final int getColumnCount() {
        return columnMap.countSelected();
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // The switch below works on this code, not on the raw column index.
        byte c = columnMap.getValue(col);
        Object value = "";
        DiskInfo info = (DiskInfo) hddMap.entries.get(row);
        if (info == null) {
            return null;
        } else {
            // A disk with zero or negative capacity shows "--" in every column except the id. For
            // example, capacity 0 in slot 1 gives "Disk2" followed by dashes.
            if ((c != 0) && (info.capacity <= 0)) {
                return "--";
            }
        }
        // Status 2 turns the serial, model, capacity and temperature columns into "--". For
        // health, 1 means good, 0 means bad and any other value means n_a.
        byte healthStatus = info.status;
        switch (c) {
            case 0:
                // slot is 0-based. For example, 0 is shown as "Disk1".
                value = "Disk" + (info.slot + 1);
                break;
            case 1:
                if (healthStatus == 2) {
                    value = "--";
                } else {
                    value = info.serial;
                }
                break;
            case 2:
                if (healthStatus == 2) {
                    value = "--";
                } else {
                    value = info.model;
                }
                break;
            case 3:
                if (healthStatus == 2) {
                    value = "--";
                } else {
                    // Capacity gets a unit suffix, so for example 500 becomes "500 GB".
                    value = info.capacity + " GB";
                }
                break;
            case 4:
                switch (healthStatus) {
                    case 1:
                        value = strings.getString("good");
                        break;
                    case 0:
                        value = strings.getString("bad");
                        break;
                    case 2:
                    default:
                        value = strings.getString("n_a");
                        break;
                }
                break;
            case 5:
                if (healthStatus == 2) {
                    value = "--";
                } else {
                    // Temperature is returned as its raw field value, not as formatted text.
                    value = info.temperature;
                }
                break;
        }
        return value;
    }
}
