/*
 * Shows license entries from the device state in four string columns: name, key, activation state
 * and days left. Row r looks up the entry keyed r + 1 in ftpState.entries, and the row count comes
 * from networkStatus.value. A missing entry fills every cell of that row with "--".
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceState;
import com.aldaza.data.TokenEntry;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the software license management panel. Displays each
 * license entry with its name, license key, state and remaining days.
 * Entries are looked up by row index plus one.
 */
public final class LicenseTableModel extends BaseCameraTableModel {

    private DeviceState licenseSource;
    private ResourceBundle messages;

    private SelectableOptions columnModel = new SelectableOptions();
    private final String[] columnKeys = {
        "name", "license", "state", "expired_date"
    };
    private static final byte[] columnIds = { 0, 1, 2, 3 };


    public LicenseTableModel (AppContext pDevice){
        super(pDevice);

        licenseSource = pDevice.getDeviceState();
        messages = pDevice.getStrings();
        columnModel.setOptionsWithValues(columnKeys, columnIds);
    }



    /**
     * Rows are zero-based and entry keys one-based, so row 0 uses key 1. The byte cast wraps, so
     * row 127 gives key -128.
     */
    public static byte toLicenseKey(final int rowIndex){
        byte ret = (byte) (rowIndex + 1);
        return ret;
    }


    public final int getRowCount(){
        int ret = licenseSource.networkStatus.value;
        return ret;
    }

    public final int getColumnCount(){
		// The column count is fixed at four; neither this method nor getColumnName consults the
		// columnModel selection.
		int ret = columnKeys.length;
        return ret;
    }


    public final String getColumnName(int c){
        String ret = messages.getString(columnKeys[c]);
        return ret;
    }



    public final Object getValueAt(int rowIndex, int columnIndex){
        String ret = "";
        byte key = toLicenseKey(rowIndex);

        TokenEntry credential = (TokenEntry)licenseSource.ftpState.entries.get((int) key);
        if (credential == null){
            ret = "--";
            return ret;
        }

        switch (columnIndex) {
            case 0: //Name
                ret = credential.label;
                break;
            case 1: //License
                // Builds the key as four 4-character groups read from offsets 0, 4, 8 and 12 and
                // joins them with dashes; each group starts as "--", which is passed to readString
                // with it.
                ret = "";
                String v1 = "--";
                v1 = AppContext.readString(credential.key, 0, 4, v1);
                ret += v1 + "-";
                v1 = "--";
                v1 = AppContext.readString(credential.key, 4, 4, v1);
                ret += v1 + "-";
                v1 = "--";
                v1 = AppContext.readString(credential.key, 8, 4, v1);
                ret += v1 + "-";
                v1 = "--";
                v1 = AppContext.readString(credential.key, 12, 4, v1);
                ret += v1;
                break;
            case 2: //Status
                // Level 0 shows activated, and any other level shows demo.
                if (credential.level == 0){
                    ret = messages.getString("activated");
                }else{
                    ret = messages.getString("demo");
                }
                break;
            case 3: //Days left
                // For a non-zero level, bit 7 is cleared with setBit to get the day count; a
                // non-negative result shows the count with day_left, otherwise the cell shows
                // expired.
                byte d = credential.level;
                if (credential.level == 0){
                    ret = messages.getString("n_a");
                }else{
                    int day = AppContext.setBit(d, 7, false);
                    if (day >= 0){
                        ret = day + " " + messages.getString("day_left");
                    }else{
                        ret = messages.getString("expired");
                    }
                }
                break;
        }

        return ret;
    }


    public final Class getColumnClass(int c){
        Class ret =  String.class;
        return ret;
    }


}
