/*
 * Shows scheduled arming windows from DeviceSettings.scheduledArmItems as text cells: start date,
 * end date or name, start time, end time and item index. Row r reads item r + 40. The row count is
 * 20, or 40 when the device reports the extended capability. Items with mode 1 show blank cells in
 * every column.
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.NameMode;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the scheduled arming entries list. Displays start/end
 * date and time pairs for scheduled windows. Displays 40 rows when the
 * device supports the extended list, otherwise 20 rows.
 */
public final class ScheduledArmTableModel extends BaseCameraTableModel {

    private DeviceSettings systemState;
    private ResourceBundle messages;

    private SelectableOptions columnModel = new SelectableOptions();
    private final String[] columnKeys = {
        "start_date", "end_date_summary", "start_time", "end_time", "index"
    };
    private static final byte[] columnIds = { 0, 1, 2, 3, 4 };


    public ScheduledArmTableModel (AppContext pDevice){
        super(pDevice);
        systemState = pDevice.getDeviceSettings();
        pDevice.getDeviceState();
        messages = pDevice.getStrings();
        columnModel.setOptionsWithValues(columnKeys, columnIds);
    }


    public final int getRowCount() {
        int ret = 20;
        // With the capability, the rows cover items 40 to 79; without it, items 40 to 59.
        if (device.getDeviceSettings().cameraCount.isChannelSet(589912)) {
            ret = 40;
        }
        return ret;
    }

    public final int getColumnCount(){
        int ret = columnModel.countSelected();
        return ret;
    }


    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        String val = "";

        // Offset of 40: row 0 is item 40 and row 39 is item 79, so the array has to hold at least
        // 40 more items than the row count.
        int row = rowIndex + 40;

        // Mode 1 returns an empty string for every column.
        if (systemState.scheduledArmItems[row].mode == 1){
            return val;
        }

        switch(columnIndex) {
            case 0: //start Date
                // Dates print as day/month/year with zero padding, so day 5 and month 3 start
                // "05/03/"; the four-digit year is rebuilt from its high and low bytes with
                // AppContext.toShort.
                val = String.format("%02d/%02d/%04d",
                    systemState.scheduledArmItems[row].startDay,
                    systemState.scheduledArmItems[row].startMonth,
                    AppContext.toShort(systemState.scheduledArmItems[row].startYearHigh, systemState.scheduledArmItems[row].startYearLow)
                );
                break;
            case 1: //end Date
                // Items in WithName mode show their name in place of the end date.
                if (systemState.scheduledArmItems[row].nameMode == NameMode.WithName){
                    val = systemState.scheduledArmItems[row].name;
                }else{
                    val = String.format("%02d/%02d/%04d",
                        systemState.scheduledArmItems[row].endDay,
                        systemState.scheduledArmItems[row].endMonth,
                        AppContext.toShort(systemState.scheduledArmItems[row].endYearHigh, systemState.scheduledArmItems[row].endYearLow)
                    );
                }
                break;
            case 2: //Start Time
                val = String.format("%02d:%02d",
                    systemState.scheduledArmItems[row].startHour,
                    systemState.scheduledArmItems[row].startMinute
                );
                break;
            case 3: //End Time
                int h2 = systemState.scheduledArmItems[row].endHour;
                int m2 = systemState.scheduledArmItems[row].endMinute;
                // An end of 00:00 is shown as 24:00, so a window that runs to midnight reads as
                // the end of the day.
                if (h2 == 0 && m2 == 0){
                    h2 = 24;
                }
                val = String.format("%02d:%02d", h2, m2);
                break;
            case 4:
                // Shows the item index, not the row, so row 0 shows 40.
                val = Integer.toString(row);
                break;
        }
        return val;
    }








    /**
     * The header is the columnModel label for the column, looked up in the bundle.
     */
    public final String getColumnName(int c) {
        String key = columnModel.getLabel(c);
        return messages.getString(key);
    }



}
