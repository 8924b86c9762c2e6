/*
 * Base for the table models: keeps the AppContext given at construction and loads the Strings
 * resource bundle for that context's user locale on each call.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public abstract class BaseTableModel extends AbstractTableModel
{
  protected AppContext device;

  public BaseTableModel(AppContext context)
  {
    this.device = context;
  }

  protected final ResourceBundle getResourceBundle() {
    return ResourceBundle.getBundle("com/aldaza/resources/Strings", this.device.getUserLocale());
  }
}
