/*
 * Base for the settings table models. It holds the shown columns in an OptionSelection, the
 * device's settings, and a resource bundle that turns each column label into header text.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.BaseTableModel;

/**
 * 各種設定テーブルの底部クラスです。
 */
public abstract class BaseSettingsTableModel extends BaseTableModel {

	/** テーブルのカラム。 */
	protected OptionSelection columns = new OptionSelection(); 
	protected DeviceSettings settings;
    private ResourceBundle bundle;

	public BaseSettingsTableModel(AppContext device) {
		super(device);
		this.device = device;
		this.bundle = getResourceBundle();
		this.settings = device.getSettings();
		device.prepare();
	}	

	public int getColumnCount() {
		return columns.countSelected();
	}

    /**
     * The header text is the bundle entry for the column's label key, so a key missing from the
     * bundle throws MissingResourceException.
     */
    public String getColumnName(final int column) {
        String name = columns.getLabel(column);
        return bundle.getString(name);
    }
    
}
