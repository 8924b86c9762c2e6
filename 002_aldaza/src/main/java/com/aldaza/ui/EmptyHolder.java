/*
 * Holds no state; its constructor accepts a SettingsPanel and ignores it.
 */
package com.aldaza.ui;

public final class EmptyHolder
{
  public EmptyHolder(SettingsPanel panel)
  {
  }

}
