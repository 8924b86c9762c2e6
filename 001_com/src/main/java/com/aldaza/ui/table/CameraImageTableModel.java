/*
 * Presents per-channel image settings from the device settings as read-only string cells, one row
 * per installed channel. getRowCount rebuilds rowIndexes, which maps each channel to its display
 * row or -1, and getValueAt and findRowForChannel read that map, so getRowCount has to run before
 * them. The gain column is visible only when the device reports the capability checked in the
 * constructor. Column ids from columnModel choose the value, so hiding a column shifts the visible
 * indexes but not the ids.
 */
package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the camera image settings panel. Displays per-channel
 * name, brightness, contrast, saturation, and gain values. Rows
 * correspond to installed camera channels.
 */
public final class CameraImageTableModel extends BaseCameraTableModel {

    /**
     * These keys are the header bundle keys and, paired with columnIds, the option labels in
     * columnModel.
     */
    private final String[] labelKeys = {
        "cam_name", "brightness", "contrast", "saturation", "gain"
    };

    private static final byte[] columnIds = { 0, 1, 2, 3, 4 };

    private DeviceSettings deviceSettings;
    private ResourceBundle messages;

    /**
     * Indexed by channel; getRowCount writes one entry for each counted camera, so it is sized for
     * 32 channels.
     */
    private int[] rowIndexes = new int[32];
    private SelectableOptions columnModel;





    public CameraImageTableModel(AppContext pDevice){
        super(pDevice);
        messages = loadBundle();
        deviceSettings = pDevice.getDeviceSettings();

        columnModel = new SelectableOptions();
        columnModel.setOptionsWithValues(labelKeys, columnIds);

        // Only the gain column's visibility depends on this device flag.
        boolean flag = deviceSettings.cameraCount.isChannelSet(65577);
        columnModel.setSelected(4, flag);
    }


    /**
     * Scans the first getCount entries for a value equal to ch and returns that entry's index, or
     * -1. Because entries hold display rows, this maps a row back to its channel: with channels 0
     * and 2 installed, ch 1 returns 2.
     */
    public final int findRowForChannel(final int ch){
        int ret = -1;
        if (rowIndexes == null){
            return ret;
        }
        int n = deviceSettings.cameraCount.getCount();
        for (int i=0; i<n; i++){
            if (rowIndexes[i] == ch){
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the stored entry directly, which is a display row or -1. An index of 32 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int getChannelForRow(final int row){
        int ret = -1;
        ret = rowIndexes[row];
        return ret;
    }


    /**
     * Counts installed channels and, as it goes, refills rowIndexes. For example, install bytes
     * {1, 0, 1} give rowIndexes {0, -1, 1} and a count of 2. Install bytes are signed, so values
     * of 128 and above are negative and count as not installed.
     */
    public final int getRowCount() {
        int selectable = 0;
        int row = 0;
        int n = deviceSettings.cameraCount.getCount();
        for (int i=0; i<n; i++){
            if (deviceSettings.camInstall.bytes[i] <= 0) {
                rowIndexes[i] = -1;
                continue;
            }
            rowIndexes[i] = row;
            row++;
        }
        int ret = row;
        return ret;
    }



    /**
     * Indexes labelKeys by the raw column index, not through columnModel, so header text follows
     * labelKeys order whichever columns are selected.
     */
    public final String getColumnName(final int columnIndex) {
        return messages.getString(labelKeys[columnIndex]);
    }

   public final int getColumnCount(){
       int ret = columnModel.countSelected();
       return ret;
   }





    /**
     * Turns the visible column into its id through columnModel, then finds the channel whose
     * rowIndexes entry equals rowIndex; a row with no matching channel yields an empty string.
     */
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        Object ret = null;
        byte columnID = columnModel.getSelectedValue(columnIndex);
        // Rows at 32 and above cannot map to a channel slot.
        if (rowIndex >= 32){
            ret = null;
            return ret;
        }
        int selectedRow = -1;
        // Scans the whole array and takes the first channel whose entry matches.
        for (int i=0; i<rowIndexes.length; i++){
            if (rowIndexes[i] == rowIndex){
                selectedRow = i;
                break;
            }
        }
        if (selectedRow <= -1){
            ret = "";
            return ret;
        }

        // Brightness, contrast and saturation show "--" when the channel's support flag is not 1,
        // and otherwise the status byte as a number.
        switch(columnID) {
            case 1: //Brightness
                ret = formatChannelValue(deviceSettings.brightness.supportFlags[selectedRow] == 1,
                    AppContext.toUnsigned(deviceSettings.brightness.statusBytes[selectedRow]));
                break;
            case 2: //Contrast
                ret = formatChannelValue(deviceSettings.contrast.supportFlags[selectedRow] == 1,
                    AppContext.toUnsigned(deviceSettings.contrast.statusBytes[selectedRow]));
                break;
            case 3: //Saturation
                ret = formatChannelValue(deviceSettings.saturation.supportFlags[selectedRow] == 1,
                    AppContext.toUnsigned(deviceSettings.saturation.statusBytes[selectedRow]));
                break;
            case 0: //Cam Name
                ret = deviceSettings.camName.names[selectedRow];
                break;
            case 4: //Gain
                // Gain differs from the other settings: an unsupported channel shows an empty
                // string, level 0 shows Auto, and any other level shows its number.
                boolean exist = (deviceSettings.gain.supportFlags[selectedRow] == 1);
                int level = AppContext.toUnsigned(deviceSettings.gain.statusBytes[selectedRow]);
                if (!exist){
                    ret = "";
                }else{
                    ret = level == 0 ? "Auto" : "" + level;
                }
                break;
            default:
                ret = "--";
                break;
        }
        return ret;
    }


    /**
     * Returns "--" for an unsupported setting and otherwise the value as decimal text.
     */
    private static Object formatChannelValue(final boolean enabled, final int value) {
        Object ret = null;
        if (!enabled) {
            ret = "--";
        } else {
            ret = "" + value;
        }
        return ret;
    }




    public final Class getColumnClass(final int columnIndex) {
        Class ret = null;
        ret = String.class;
        return ret;
    }




    /**
     * Edits are dropped; the inherited isCellEditable reports false for every cell.
     */
    public final void setValueAt(Object aValue, final int rowIndex, final int columnIndex) {
    }





}
