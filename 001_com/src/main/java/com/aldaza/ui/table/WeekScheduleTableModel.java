package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the weekly arming schedule grid. Displays 144 time
 * slots (rows) across seven day-of-week columns (SUN through SAT).
 * Cell values are boolean, indicating whether the slot is set on that
 * day. Columns are labeled with localized day names.
 */
public final class WeekScheduleTableModel extends BaseCameraTableModel {

    private DeviceSettings systemState;
    private ResourceBundle messages;

    private SelectableOptions columnModel = new SelectableOptions();
    private final String[] columnKeys = {
        "sun", "mon", "tue", "wed", "thu", "fri", "sat"
    };
    private static final byte[] columnIds = { 0, 1, 2, 3, 4, 5, 6 };


    public WeekScheduleTableModel (AppContext pDevice){
        super(pDevice);
        systemState = pDevice.getDeviceSettings();
        pDevice.getDeviceState();
        messages = pDevice.getStrings();
        columnModel.setOptionsWithValues(columnKeys, columnIds);
    }


    /**
     * Fixed at 144 slots, so every day's slots array needs at least 144 entries.
     */
    public final int getRowCount() {
        int ret = 144;
        return ret;
    }

    public final int getColumnCount(){
        int ret = columnModel.countSelected();
        return ret;
    }


    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        Object value = null;
        byte index = 0;
        // Indexed by view column, 0 being Sunday, then by slot row. Columns cannot be reordered
        // without breaking this mapping.
        boolean v = systemState.scheduledArmDaily[columnIndex].flags[rowIndex];
        value = Boolean.valueOf(v);
        return value;
    }


    public final Class getColumnClass(int c){
        return boolean.class;
    }


    public final String getColumnName(int c) {
        String key = columnModel.getLabel(c);
        return messages.getString(key);
    }



}
