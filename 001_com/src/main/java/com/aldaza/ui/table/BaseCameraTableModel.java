/*
 * Base for the table models: keeps the application context and loads the Strings resource bundle
 * in the context's user locale.
 */
package com.aldaza.ui.table;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

import com.aldaza.codec.AppContext;

public abstract class BaseCameraTableModel extends AbstractTableModel{

    /**
     * Set by the constructor; subclasses read device settings and the locale through it.
     */
    protected AppContext device;


    public BaseCameraTableModel(AppContext pDevice){
        device = pDevice;
    }


    protected final ResourceBundle loadBundle(){
        Locale locale = device.getUserLocale();
        String BUNDLE_NAME = "com/aldaza/resources/Strings";
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }


}
