package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.SettingsRecord;
import com.aldaza.ui3.SelectableOptions;

/**
 * Table model for the IP camera list. Shows serial number, address, port,
 * security mode, credentials, model and connection status per camera; the
 * edit column holds an editor value for the row. Serial number, password,
 * username and security mode columns are hidden by default.
 */
public final class CameraTableModel extends BaseCameraTableModel {

    private ResourceBundle messages;
    private DeviceSettings deviceSettings = null;

    private SelectableOptions columnModel;


    /**
     * Keys double as bundle keys for headers and status text. Ids are the fixed case values in
     * getValueAt, so keys and ids must stay in step.
     */
    private static final String[] columnKeys = {
        "serial_number", "camera_ip", "port", "sec_mode", "password",
        "username", "model", "status", "edit",
    };
    private static final byte[] columnIds = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

    /**
     * setSelected takes the option position, which here equals the column id. Hiding a column
     * shifts view indexes but never ids.
     */
    public CameraTableModel(AppContext pDevice){
        super(pDevice);
        device.getDeviceState();
        deviceSettings = null;
        columnModel = new SelectableOptions();
        messages = loadBundle();

        // Must be set before getRowCount or getValueAt run, since both read deviceSettings.
        deviceSettings = device.getDeviceSettings();
        columnModel.setOptionsWithValues(columnKeys, columnIds);
        columnModel.setSelected(0, false);
        columnModel.setSelected(4, false);
        columnModel.setSelected(5, false);
        columnModel.setSelected(3, false);
    }


    /**
     * Row count comes from cameraCount, not the list length. cameraList entries and
     * cameraModels.names are indexed by row, so both must hold at least this many items.
     */
    public final int getRowCount(){
        int ret = deviceSettings.cameraCount.getCount();
        return ret;
    }

    public final int getColumnCount(){
        int ret = columnModel.countSelected();
        return ret;
    }


    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        Object ret = null;

        // Maps the visible column index to its fixed id, so the cases below do not depend on which
        // columns are hidden.
        byte columnID = columnModel.getSelectedValue(columnIndex);

        SettingsRecord[] fullList = deviceSettings.settingBlocks.blocks;
        if (rowIndex >= fullList.length) {
            // Past the records only the edit column has a value: the renderer shows Edit there.
            if (columnID != 8) {
                return null;
            }
            ByteSetting editValue = new ByteSetting(device);
            editValue.value = (byte)rowIndex;
            return editValue;
        }
        // With this feature, a non-empty url marks the row as defined even when ip1
        // is zero. The IP column then shows the name instead of an address.
        boolean supportMotionNaming = deviceSettings.cameraCount.isChannelSet(65639);

        // A zero ip1 marks an empty slot; most columns then show "--".
        boolean modelDefined = (fullList[rowIndex].ip1 != 0);
        boolean useCustomName = false;
        if (supportMotionNaming){
            if (!fullList[rowIndex].url.isEmpty()){
                useCustomName = true;
                modelDefined = true;
            }
        }

        switch(columnID) {
            case 8: //Edit
                ByteSetting editValue = new ByteSetting(device);
                editValue.value = (byte)rowIndex;
                ret = editValue;
                break;
            case 0: //Serial number
                ret = fullList[rowIndex].label;
                break;
            case 1: //IP Addr
                if (modelDefined){
                    if (useCustomName) {
                        ret = fullList[rowIndex].url;
                    }else{
                        int g1 = AppContext.toUnsigned(fullList[rowIndex].ip1);
                        int g2 = AppContext.toUnsigned(fullList[rowIndex].ip2);
                        int g3 = AppContext.toUnsigned(fullList[rowIndex].ip3);
                        int g4 = AppContext.toUnsigned(fullList[rowIndex].ip4);
                        // Status 6 or 7 always adds a view suffix. Status 8 adds it only under the
                        // matching extended-view checks.
                        if ((fullList[rowIndex].cameraType == 6 || fullList[rowIndex].cameraType == 7) ||
                            ( fullList[rowIndex].cameraType == 8 && !AppContext.hasSubTypes(deviceSettings) && AppContext.isSharedSlot(fullList[rowIndex]) ) ||
                            ( fullList[rowIndex].cameraType == 8 && AppContext.hasSubTypes(deviceSettings) && AppContext.isLinked(fullList[rowIndex]))){

                            // viewIndex counts from zero but is shown from one, so 0 displays
                            // as view 1.
                            int view = fullList[rowIndex].viewIndex +1;
                            ret = g1 + "." + g2 + "." + g3 + "." + g4 + " / " + messages.getString("view") + " " + view;
                        }else{
                            ret = g1 + "." + g2 + "." + g3 + "." + g4;
                        }
                    }
                }else{
                    ret = "--";
                }
                break;
            case 2: //Port
                if (modelDefined){
                    ret = fullList[rowIndex].port;
                }else{
                    ret = "--";
                }
                break;
            case 3: //Protocol
                if (modelDefined){
                    String mode = "basic";
                    // A non-zero securityMode shows "advance", zero shows "basic". Neither string
                    // goes through the bundle.
                    if (fullList[rowIndex].securityMode != 0) {
                        mode = "advance";
                    }
                    ret = mode;
                }else{
                    ret = "--";
                }
                break;
            case 4: //Password
                if (modelDefined){
                    // The stored password is never read; defined rows always show six asterisks.
                    ret = "******";
                }else{
                    ret = "--";
                }
                break;
            case 5: //Username
                if (modelDefined){
                    String name = "";
                    // A username is shown only for cameraType 1. Other defined rows show an
                    // empty cell, and an empty userName shows the localised n_a.
                    if (fullList[rowIndex].cameraType == 1){
                        name = fullList[rowIndex].userName;
                        if (name.equals("")){
                            name = messages.getString("n_a");
                        }
                    }
                    ret = name;
                }else{
                    ret = "--";
                }
                break;
            case 6: //Model
                if (modelDefined){
                    ret = deviceSettings.camInfoModel.names[rowIndex];
                }else{
                    ret = "--";
                }
                break;
            case 7: //Status
                // "unknow" is the fallback for connectionStatus outside 0 to 15 and is itself a bundle
                // key.
                String msg = "unknow";
                switch(fullList[rowIndex].connectionStatus){
                    case 0:
                            msg = "detecting";
                    break;
                    case 1:
                            msg = "connecting";
                    break;
                    case 2:
                            msg = "connected";
                    break;
                    case 3:
                            msg = "disable";
                    break;
                    case 4:
                            msg = "incorrect_pw";
                    break;
                    case 5:
                            msg = "incorrect_username";
                    break;
                    case 6:
                            msg = "incorrect_sec_mode";
                    break;
                    case 7:
                            msg = "incorrect_ip_address";
                    break;
                    case 8:
                            msg = "incorrect_port";
                    break;
                    case 9:
                            msg = "incorrect_SN";
                    break;
                    case 10:
                            msg = "incorrect_model";
                    break;
                    case 11:
                            msg = "camera_busy";
                    break;
                    case 12:
                            msg = "camera_not_found";
                    break;
                    case 13:
                            msg = "sd_profile_not_found";
                    break;
                    case 14:
                            msg = "hd_profile_not_found";
                    break;
                    case 15:
                            msg = "incorrect_login";
                    break;
                }
                // The lookup runs before the undefined check, so every key above must exist in the
                // bundle even for empty slots.
                msg = messages.getString(msg);
                if (!modelDefined){
                    msg = "--";
                }
                // The label (the serial number column's value) is appended in brackets only when
                // connected (connectionStatus 2) and non-empty.
                String note = fullList[rowIndex].label;
                if (fullList[rowIndex].connectionStatus == 2 && !note.equals("")){
                    msg += "  [" + note + "]";
                }
                ret = msg;
                break;
        }
        return ret;
    }



    /**
     * JTable picks renderers and editors by column class. The edit column reports ByteArrayState
     * and every other column reports String.
     */
    public final Class getColumnClass(int c) {
        Class ret = null;
        byte columnID = columnModel.getSelectedValue(c);
        switch (columnID){
            case 8:
                ret = ByteArrayState.class;
                break;
            default:
                ret = String.class;
        }
        return ret;
    }



    /**
     * Keyed on id, so the edit column stays editable wherever it sits among visible columns.
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        boolean ret = false;
        byte columnID = columnModel.getSelectedValue(columnIndex);

        switch(columnID){
            case 8:
                ret = true;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }


    public final String getColumnName(int c){
        String key = columnModel.getLabel(c);
        return messages.getString(key);
    }


}
