package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceInfoData;
import com.aldaza.data.IndexedRecordMap;

/**
 * Data model for the dialback IP settings table. Displays up to four
 * dialback IP phone entries. Each row shows the slot label and the
 * configured value (or a placeholder if not set).
 */
public final class DialbackTableModel extends DetailTableModel {

    private String[] labelKeys = {
        "dialback_ip_phone1", "dialback_ip_phone2", "dialback_ip_phone3", "dialback_ip_phone4",
    };

    public DialbackTableModel (AppContext pDevice){
        super(pDevice);
    }


    public final int getRowCount(){
        int ret = labelKeys.length;
        return ret;
    }


    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        Object ret = null;

        // Column 0 holds the localised label; any other column holds the value.
        if (columnIndex == 0){
            ret = bundle.getString(labelKeys[rowIndex]);
            return ret;
        }

        IndexedRecordMap recordMap = null;
        recordMap = deviceSettings.eventIndependentAction;

        String val = "";

        // Rows 0 to 3 map to dialback records 0 to 3, shown by name.
        switch (rowIndex) {
            case 0: //phone 1
                DeviceInfoData spec1 = recordMap.getDeviceInfo(0);
                val = spec1.getName();
                break;
            case 1: //phone 2
                DeviceInfoData spec2 = recordMap.getDeviceInfo(1);
                val = spec2.getName();
                break;
            case 2: //phone 3
                DeviceInfoData spec3 = recordMap.getDeviceInfo(2);
                val = spec3.getName();
                break;
            case 3: //phone 4
                DeviceInfoData spec4 = recordMap.getDeviceInfo(3);
                val = spec4.getName();
                break;
        }
        // An empty name is shown as the localised n_a.
        if (val.equals("")){ val = bundle.getString("n_a"); }
        return val;
    }

}
