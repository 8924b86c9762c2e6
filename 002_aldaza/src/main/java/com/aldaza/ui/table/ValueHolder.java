/*
 * Pairs an AppContext with a ClockSettings; both fields stay null until assigned.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.ClockSettings;
import com.aldaza.codec.AppContext;

public class ValueHolder
{
  public AppContext device = null;
  public ClockSettings value = null;
}
