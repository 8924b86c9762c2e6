/*
 * Abstract camera table model whose columns are the selected entries of a SelectableOptions set,
 * each header looked up in a resource bundle. The constructor stores the context, loads the
 * bundle, reads the device settings and calls prepare last.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;

import java.util.ResourceBundle;

public abstract class ConfigTableModel extends com.aldaza.ui.table.BaseCameraTableModel {
    private ResourceBundle bundle;
    protected SelectableOptions columns = new SelectableOptions();
    protected com.aldaza.data.DeviceSettings cameraManager;

    public ConfigTableModel(AppContext context) {
        super(context);
        this.device = context;
        this.bundle = this.loadBundle();
        this.cameraManager = this.device.getDeviceSettings();
        this.device.prepare();
    }

    @Override
    public int getColumnCount() {
        return this.columns.countSelected();
    }

    @Override
    public String getColumnName(int anIndex) {
        String label = this.columns.getLabel(anIndex);
        // The column label is used as a bundle key, so a label with no entry in the bundle makes
        // ResourceBundle.getString throw MissingResourceException.
        return this.bundle.getString(label);
    }
}
