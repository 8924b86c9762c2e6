package com.aldaza.ui.table;

import java.util.ResourceBundle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;

/**
 * Two-column item/detail table; subclasses supply the rows and read their values from deviceSettings
 * and bundle.
 */
public abstract class DetailTableModel extends BaseCameraTableModel {

    protected DeviceSettings deviceSettings;

    protected ResourceBundle bundle;

    private String[] columnNames = { "item", "detail" };


    public DetailTableModel(AppContext context){
        super(context);
        deviceSettings = context.getDeviceSettings();
        bundle = context.getStrings();
        context.getDeviceState();
    }


    public int getColumnCount(){
        return columnNames.length;
    }


    /**
     * Column names are resource keys, so a missing key throws MissingResourceException.
     */
    public String getColumnName(int column){
        return bundle.getString(columnNames[column]);
    }


}
