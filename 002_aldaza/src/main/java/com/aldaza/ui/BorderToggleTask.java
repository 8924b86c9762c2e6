/*
 * Switches the owning NetworkSettingPanel's port field between its red border and its empty
 * border, using the Boolean passed at run time.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

/**
 * Toggles the border of the port text field.
 */
final class BorderToggleTask extends BackgroundTask
{
  private NetworkSettingPanel owner;


  BorderToggleTask(NetworkSettingPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object source, Object value)
  {
    // Unboxing means the value must be a non-null Boolean, or this line throws.
    boolean flag = (Boolean)value;
    if (flag)
    {
      owner.portField.setBorder(owner.redBorder);
    }
    else
    {
      owner.portField.setBorder(owner.emptyBorder);
    }
    return 0;
  }
}
