/*
 * Adds nothing to BaseSettingsCell; SettingsTableModel maps column type 9 to this class.
 */
package com.aldaza.ui2;

public class EventRow extends BaseSettingsCell
{
}
