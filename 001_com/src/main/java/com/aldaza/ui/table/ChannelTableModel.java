/*
 * Lists the entries of one channel, taking the row count from blockRecords at channelIndex. Each
 * row has a one-based number, a checkbox cell and a link cell. The last two return new
 * SettingsTableBase and ExtendedItemRef objects that carry the context and the channel index but
 * not the row. The link cell is editable only when AppContext.isItemEnabled allows that entry.
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the entries of one channel. Each row shows its number,
 * an "enabled" cell and a link cell; the link cell is editable only where
 * the device allows it for that entry.
 */
public final class ChannelTableModel extends BaseCameraTableModel {

    private SelectableOptions columnModel = new SelectableOptions();
    /**
     * An empty key marks a column with no header; getColumnName skips the bundle lookup for it.
     */
    private final static String[] columnKeys = { "", "enabled", "" };
    private final static byte[] columnIds = {0, 1, 2};

    private DeviceSettings deviceSettings;

    private ResourceBundle messages;

    /**
     * Stays -1 until the constructor sets it; getRowCount indexes blockRecords with it.
     */
    private int channelIndex = -1;





    public ChannelTableModel(AppContext pDevice, final int channel){
        super(pDevice);
        device = pDevice;
        messages = loadBundle();
        deviceSettings = device.getDeviceSettings();
        columnModel.setOptionsWithValues(columnKeys, columnIds);

        channelIndex = channel;
    }





    /**
     * The row count is the count stored for this channel's entry.
     */
    public final int getRowCount() {
        int tableSize = deviceSettings.blockRecords.entries[channelIndex].count;
        int ret = tableSize;
        return ret;
    }

    public final int getColumnCount(){
        int ret = columnModel.countSelected();
        return ret;
    }


    /**
     * A null or empty key gives an empty header rather than a bundle lookup, which could throw
     * MissingResourceException for an absent key.
     */
    public final String getColumnName(int c){
        String key = columnModel.getLabel(c);
        String ret =  "";
        if (key != null && !key.isEmpty()) {
            ret = messages.getString(key);
        }
        return ret;
    }



    /**
     * Unknown column ids fall through and return the empty string.
     */
    public final Object getValueAt(int rowIndex, int columnIndex){
        byte columnID = columnModel.getSelectedValue(columnIndex);
        Object ret = "";
        switch (columnID) {
            case 0: // row number
                // The number is one-based, so row 0 shows 1.
                ret = rowIndex+1;
                break;
            case 1: //Check
                // A new holder is built on every call, and it carries no row index.
                SettingsTableBase checkIns = new SettingsTableBase();
                checkIns.device = device;
                checkIns.index = channelIndex;
                ret = checkIns;
                break;
            case 2: //Link
                ExtendedItemRef linkValue = new ExtendedItemRef();
                linkValue.device = device;
                linkValue.index = channelIndex;
                ret = linkValue;
                break;
        }
        return ret;
    }

    /**
     * aValue is not stored here; for the checkbox column the row is only marked updated so the
     * table redraws it.
     */
    public final void setValueAt(Object aValue, int rowIndex, int columnIndex){
        byte columnID = columnModel.getSelectedValue(columnIndex);
        switch (columnID) {
            case 1:
                fireTableRowsUpdated(rowIndex, rowIndex);
                break;
        }
    }





    /**
     * The default branch passes the column id to AbstractTableModel.getColumnClass, which returns
     * Object.class.
     */
    public final Class getColumnClass(int c){
        Class ret = null;
        byte columnID = columnModel.getSelectedValue(c);
        switch (columnID){
            case 1:
                ret = com.aldaza.ui.table.SettingsTableBase.class;
                break;
            case 2:
                ret = com.aldaza.ui.table.ExtendedItemRef.class;
                break;
            default:
                ret = super.getColumnClass(columnID);
        }
        return ret;
    }



    /**
     * Switches on columnIndex directly, not on the id from columnModel as the other methods do.
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex){
        boolean ret = false;

        switch (columnIndex){
            case 1: //Checkbox
                ret = true;
                break;
            case 2: // Link
                if (AppContext.isItemEnabled(deviceSettings, channelIndex, rowIndex)){
                    ret = true;
                }else{
                    ret = false;
                }
                break;
            default:
                ret = false;
        }


        return ret;
    }







}
