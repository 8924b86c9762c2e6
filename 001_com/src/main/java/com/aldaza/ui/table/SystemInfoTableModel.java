/*
 * Lists each camera with its name and a support status, one row per camera counted by
 * config.cameraCount. Cells are read straight from config.camName and config.recCamDrtStatus by
 * row, so both arrays must hold at least that many entries. The table is read-only.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

public final class SystemInfoTableModel extends BaseCameraTableModel {
    private ResourceBundle bundle;
    private DeviceSettings config;
    private SelectableOptions columns;
    
    private static final String[] columnKeys = { "camera", "support" };
    private static final byte[] columnIds = { 0, 1 };
    
    public SystemInfoTableModel(final AppContext device) {
        super(device);
        DeviceState deviceState = this.device.getDeviceState();
        config = null;
        columns = new SelectableOptions();
        bundle = loadBundle();
        
        config = this.device.getDeviceSettings();
        columns.setOptionsWithValues(columnKeys, columnIds);
    }
    
    @Override
    public final int getRowCount() {
        return config.cameraCount.getCount();
    }
    
    @Override
    public final int getColumnCount() {
        return columnIds.length;
    }
    
    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
    	Object result = null;
        final byte columnId = columns.getSelectedValue(columnIndex);

        // Switching on the view column works because the constructor hides no column, so view
        // positions equal ids.
        switch (columnIndex) {
        case 0: {
            result = "" + config.camName.names[rowIndex];
            break;
        }
        case 1: {
            int value = config.recCamDrtStatus.values[rowIndex];
            // Status 0 shows "-", 1 the localised yes and -1 the localised no; any other value
            // leaves the cell null.
            if (value == 0) {
                result = "-";
            } else if (value == 1) {
                result = bundle.getString("yes");
            } else if (value == -1) {
                result = bundle.getString("no");
            }
            break;
        }
        }
        
        return result;
    }
    
    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }
    
    @Override
    public final String getColumnName(final int column) {
        return bundle.getString(columns.getLabel(column));
    }
}
