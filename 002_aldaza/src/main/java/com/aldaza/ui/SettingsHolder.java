package com.aldaza.ui;

/**
 * Carries a single public enabled flag that starts false; the constructor ignores its panel
 * argument.
 */
public final class SettingsHolder
{
  public boolean enabled = false;


  public SettingsHolder(SettingsPanel panel)
  {
  }

}
